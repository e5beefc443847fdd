/*
 * Shows onboarding radio stations as round logo cells whose followed state comes from the likes
 * manager, not from the items. Each bind loads the favicon through the URL and image helpers,
 * insets the logo to fit the circle, sets the overlay from the manager and aligns the cell within
 * a seven-item repeating pattern. A tap changes no view. It passes the position, the push tag and
 * the opposite of the current followed state to the callback, so the overlay changes only when the
 * item is bound again.
 */
package sg.valnedor.meradio.adapters.onboarding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.OnBoardingRadioCallback;
import sg.valnedor.meradio.managers.data.LikesFollowManager;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.image.ImageHelper;

public class OnboardingRadiostationsAdapter extends RecyclerView.Adapter<OnBoardingRadioStationsViewHolder> {

    /**
     * Length of the repeating alignment pattern; setViewGravity takes each position modulo this
     * value.
     */
    private final int GRID_ITEMS = 7;

    private Context context;

    private OnBoardingRadioCallback callback;

    private List<ItemData> itemDataList;

    private LikesFollowManager likeManager;

    public OnboardingRadiostationsAdapter(Context context, LikesFollowManager likeManager, List<ItemData> itemDataList, OnBoardingRadioCallback callback) {
        this.context = context;
        this.itemDataList = itemDataList;
        this.callback = callback;
        this.likeManager = likeManager;
    }

    @Override
    public OnBoardingRadioStationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radiostation, parent, false);

        return new OnBoardingRadioStationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnBoardingRadioStationsViewHolder holder, final int position) {
        GlideUrl imageUrl = ImageHelper.prepareGlideUrl(UrlHelper.prepareUrl(itemDataList.get(position).getFavicon()));

        final Context targetContext = holder.image.getContext();
        final int radiostationSize = targetContext.getResources()
                .getDimensionPixelSize(R.dimen.timeline_hours_item_height);
        // Inset the image so it fits the square inscribed in the round item
        final int paddingValue = (radiostationSize - (int) Math.sqrt(Math.pow(radiostationSize / 2, 2.0) * 2.0)) / 2;

        // Worked example: for a 100 px item, 100 / 2 is 50 and sqrt(50² × 2) is about 70.7,
        // truncated to 70. Each side then gets (100 − 70) / 2 = 15 px. The halving is integer
        // division, so an odd 101 px item also gets 15.
        holder.image.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);

        if (context != null && context.getApplicationContext() != null) {
            Glide
                    .with(context.getApplicationContext())
                    .load(imageUrl)
                    .into(holder.image);
        }

        // The followed state is read from the likes manager by push tag on every bind, which keeps
        // recycled holders in step with the manager.
        updateButtonState(holder, likeManager.isFollowedItem(itemDataList.get(position).getPushTag()));

        setViewGravity(holder, position);

        // The requested state is computed at tap time, so it reflects the manager at that moment
        // rather than at bind time.
        holder.layout.setOnClickListener(view -> {
            callback.onClick(
                    position,
                    itemDataList.get(position).getPushTag(),
                    !likeManager.isFollowedItem(itemDataList.get(position).getPushTag())
            );
        });
    }

    private void updateButtonState(final OnBoardingRadioStationsViewHolder holder, final boolean like) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        holder.checkedLayout.setVisibility(like ? View.VISIBLE : View.INVISIBLE);
    }

    private void setViewGravity(final OnBoardingRadioStationsViewHolder holder, int position) {
        // Example: positions 4 and 11 give i = 4 and align to END; positions 6 and 13 give i = 6
        // and align to START; all other positions are centred. Every bind writes a gravity, so a
        // recycled holder never keeps the previous item's alignment.
        int i = position % GRID_ITEMS;

        int imageGravity = Gravity.CENTER;

        // Align certain positions of the repeating grid pattern to the edges
        if (i == (GRID_ITEMS - 3)) {
            imageGravity = Gravity.END;
        } else if (i == (GRID_ITEMS - 1)) {
            imageGravity = Gravity.START;
        }

        // The casts require both views to sit in a FrameLayout. The overlay gets the same gravity
        // as the logo so that it stays on top of it.
        FrameLayout.LayoutParams imageLayoutParams =
                (FrameLayout.LayoutParams) holder.image.getLayoutParams();
        imageLayoutParams.gravity = imageGravity;
        holder.image.setLayoutParams(imageLayoutParams);

        FrameLayout.LayoutParams checkedLayoutParams =
                (FrameLayout.LayoutParams) holder.checkedLayout.getLayoutParams();
        checkedLayoutParams.gravity = imageGravity;
        holder.checkedLayout.setLayoutParams(checkedLayoutParams);
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }
}
