/*
 * Builds one horizontal timeline row in code: a fixed-size frame on the left, then a
 * TimelineRecyclerView that fills the remaining width. The frame holds either a circular logo
 * image or a day label, chosen once by isLogoVisible in the constructor. The view not chosen is
 * never created, so its getter returns null. The fields must be assigned before
 * intRadioStationLogo runs, because it reads them, and the frame must be added before the list so
 * that it sits on the left.
 */
package sg.valnedor.meradio.ui.timeline;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

/**
 * Layout which holds the logo of the radio and {@link TimelineRecyclerView} which contains the content.
 */

public class SingleRadioStationView extends LinearLayout {
    // Whether to show the logo or not.
    private boolean isLogoVisible;

    // Is background transparent.
    private boolean isBackgroundTransparent;

    // Holding FrameLayout which holds the ImageView and Text which used to show date.
    private FrameLayout radioStationView;

    // Image for radio logo.
    private ImageView radioStationImage;

    // Textview for Date in the Timeline.
    private CustomTextView dayInformation;

    // This will be the hour information.
    private TimelineRecyclerView recyclerView;

    /**
     * @param context       Context
     * @param isLogoVisible keep the logo
     */
    public SingleRadioStationView(Context context, boolean isLogoVisible) {
        // This form leaves isBackgroundTransparent false, so a row without a logo gets the
        // timeline background color.
        super(context);
        this.isLogoVisible = isLogoVisible;
        setOrientation(HORIZONTAL);
        intRadioStationLogo();
        initRecyclerView();
    }

    /**
     * @param context                 Context
     * @param isLogoVisible           keep the logo
     * @param isBackgroundTransparent keep the background transparent
     */
    public SingleRadioStationView(Context context, boolean isLogoVisible, boolean isBackgroundTransparent) {
        super(context);
        this.isLogoVisible = isLogoVisible;
        this.isBackgroundTransparent = isBackgroundTransparent;
        setOrientation(HORIZONTAL);
        intRadioStationLogo();
        initRecyclerView();
    }

    public TimelineRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ImageView getRadioStationImage() {
        return radioStationImage;
    }

    public CustomTextView getDayInformation() {
        return dayInformation;
    }

    /**
     * Initialize radio logo.
     */
    private void intRadioStationLogo() {
        // The frame is the logo width wide and the hour-item height with margins tall, and
        // edgeMargin pads all four sides.
        int itemWidth = (int) getContext().getResources().getDimension(R.dimen.timeline_radio_logo);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_height_with_margins);
        int edgeMargin = (int) getContext().getResources().getDimension(R.dimen.edge_margin_small);
        LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);

        radioStationView = new FrameLayout(getContext());

        radioStationView.setLayoutParams(layoutParams);
        radioStationView.setPadding(edgeMargin, edgeMargin, edgeMargin, edgeMargin);

        // The color goes on the whole row, not just the frame, and only when there is no logo and
        // transparency was not asked for.
        if (!isBackgroundTransparent && !isLogoVisible) {
            setBackgroundColor(getResources().getColor(R.color.timeline_radio_background));
        }
        addView(radioStationView);


        // Only one of the two children is created, so callers must use the getter that matches
        // isLogoVisible.
        if (isLogoVisible) {
            intImage();
        } else {
            initDayText();
        }
    }

    /**
     * Initializing the Image
     */
    private void intImage() {
        // The null check stops a second image from being created and added if this runs again.
        if (radioStationImage == null) {
            radioStationImage = new ImageView(getContext());

            int backgroundWidth = getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_height);
            int backgroundHeight = getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_height);
            // Half the width, squared, doubled and rooted, gives the side of the square inside a
            // circle of diameter w. For w = 100: 50, 5000, 70 after truncation, so padding is 30,
            // halved to 15 per side, which keeps the logo inside the circle background.
            int padding = backgroundWidth - (int) Math.sqrt(Math.pow(backgroundWidth / 2, 2) * 2);
            padding = padding / 2;

            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight);

            imageLayoutParams.gravity = Gravity.CENTER;

            radioStationImage.setLayoutParams(imageLayoutParams);

            radioStationImage.setPadding(padding, padding, padding, padding);

            radioStationImage.setBackground(getResources().getDrawable(R.drawable.circle_background));

            radioStationView.addView(radioStationImage);
        }
    }

    /**
     * Initialize day Text.
     */
    private void initDayText() {
        if (dayInformation == null) {
            // Built with the one-argument constructor, so it gets no custom font or link handling,
            // but any text set on it is still parsed as HTML.
            dayInformation = new CustomTextView(getContext());

            // The box is the logo width by the hour-item height without margins, and setGravity
            // centers the text inside it.
            int backgroundWidth = getResources().getDimensionPixelSize(R.dimen.timeline_radio_logo);
            int backgroundHeight = getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_height);

            FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight);
            dayInformation.setLayoutParams(textLayoutParams);
            dayInformation.setGravity(Gravity.CENTER);
            dayInformation.setTextColor(ContextCompat.getColor(getContext(), R.color.timeline_subtitle_text_color));
            radioStationView.addView(dayInformation);
        }
    }

    /**
     * Initialize recycler view which is used to show the hours for each audio.
     */
    private void initRecyclerView() {
        recyclerView = new TimelineRecyclerView(getContext());
        // MATCH_PARENT width in a horizontal LinearLayout takes what is left after the frame,
        // which was added first.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView);
    }
}
