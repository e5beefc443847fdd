package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.ImageView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

/**
 * One row of UserProfilePodcastsSubscriptionsAdapter (item_user_profile_podcast_subscription).
 */
public class UserProfilePodcastsSubscriptionViewHolder extends BaseViewHolder {

    CustomTextView podcastTitle;
    CustomTextView podcastDescription;
    View podcastThumbnailCard;
    ImageView podcastThumbnail;
    View followButton;
    View textLayout;

    public UserProfilePodcastsSubscriptionViewHolder(View itemView) {
        super(itemView);
        podcastTitle = itemView.findViewById(R.id.user_profile_podcast_subscription_item_title);
        podcastDescription = itemView.findViewById(R.id.user_profile_podcast_subscription_item_description);
        podcastThumbnailCard = itemView.findViewById(R.id.user_profile_podcast_subscription_item_thumbnail_card);
        podcastThumbnail = itemView.findViewById(R.id.user_profile_podcast_subscription_item_thumbnail);
        followButton = itemView.findViewById(R.id.user_profile_podcast_subscription_item_following_button);
        textLayout = itemView.findViewById(R.id.user_profile_podcast_subscription_item_text_layout);
    }
}
