/*
 * Holds the views of one onboarding podcast card: the tappable row, artwork, name, category text
 * and the checked overlay. The fields are package-private, so the adapter in this package reads
 * them directly. The margin helper and resources that the adapter calls are inherited from the
 * podcast discover holder.
 */
package sg.valnedor.meradio.adapters.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BasePodcastDiscoverViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class OnboardingPodcastsViewHolder extends BasePodcastDiscoverViewHolder {

    @BindView(R.id.onboarding_podcasts_item)
    LinearLayout layout;

    @BindView(R.id.onboarding_podcasts_item_image)
    ImageView image;

    @BindView(R.id.onboarding_podcasts_item_name)
    CustomTextView name;

    @BindView(R.id.onboarding_podcasts_item_category)
    CustomTextView category;

    @BindView(R.id.onboarding_podcasts_checked_view)
    View checkedLayout;

    public OnboardingPodcastsViewHolder(View view) {
        super(view);
    }
}
