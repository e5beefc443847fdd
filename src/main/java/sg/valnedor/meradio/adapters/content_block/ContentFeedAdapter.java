/*
 * Turns a list of feed view models into RecyclerView rows, picking a layout and a binder for each
 * model from its integer type code. onCreateViewHolder maps the type to a layout and holder, and
 * onBindViewHolder dispatches to one bind method per type. Most binders first run
 * initializeFeedItemStandardElements, which fills the shared header and the like, share and menu
 * footer and routes clicks to the ContentUserActionCallback, the DataManager and analytics. Web
 * rows load interactive or social pages into a WebView with a progress view, and dated rows toggle
 * reminders through PushHandler, the follow manager and LocalNotificationManager.
 */
package sg.valnedor.meradio.adapters.content_block;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.BaseFeedViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedAdViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedGalleryViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedLargePictureViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedPodcastViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedPodcastWithDateViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedSendDedicationViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedTextViewHolder;
import sg.valnedor.meradio.adapters.feed.GoogleAdViewHolder;
import sg.valnedor.meradio.adapters.feed.SpaceViewHolder;
import sg.valnedor.meradio.adapters.feed.StandardFeedViewHolder;
import sg.valnedor.meradio.adapters.feed.gallery.FeedGalleryItemAdapter;
import sg.valnedor.meradio.adapters.feed.web_view.WebViewHolder;
import sg.valnedor.meradio.callbacks.ContentUserActionCallback;
import sg.valnedor.meradio.fragments.content_block.ContentBlockFragment;
import sg.valnedor.meradio.managers.ad.AdManager;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.analytics.ParentDocData;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.feed.FeedAdViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedGalleryViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedItemStandardViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedLargePictureViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedPodcastViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedPodcastWithDateViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedSendDedicationViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedTextViewModel;
import sg.valnedor.meradio.viewmodels.feed.InteractiveContentViewModel;
import sg.valnedor.meradio.viewmodels.feed.SocialViewModel;

public class ContentFeedAdapter extends RecyclerView.Adapter<BaseFeedViewHolder> {

    /**
     * Row type codes are compared against FeedItemBaseViewModel.getType() with ==, so they must
     * stay distinct; codes with no case in onCreateViewHolder fall through to the bottom spacer
     * layout.
     */
    public static final int TYPE_AUDITION = 0;
    public static final int TYPE_LARGE_PICTURE = 1;
    public static final int TYPE_PODCAST = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_SECTION_HEADER = 5;
    public static final int TYPE_SEND_DEDICATION = 6;
    public static final int TYPE_RADIO_SECTION = 7;
    public static final int TYPE_PODCASTS_SECTION = 8;
    public static final int TYPE_GALLERY = 9;
    public static final int TYPE_RADIO_HEADER = 10;
    public static final int TYPE_LINEUP = 11;
    public static final int TYPE_SPACE_BOTTOM = 12;
    public static final int TYPE_AD_GOOGLE = 13;
    public static final int TYPE_CXense = 14;
    public static final int TYPE_FEED_WITH_DATE = 15;
    public static final int TYPE_SOCIAL = 16;
    public static final int TYPE_FEED_HEADER = 17;
    public static final int TYPE_INTERACTIVE_CONTENT = 18;
    public static final int TYPE_SUB_HEADER = 19;

    /**
     * The two codes below are listed out of numeric order, but both are unique and neither clashes
     * with the 0 to 19 range above.
     */
    public static final int TYPE_OUTBRAIN_RECOMMEMDATION = 21;
    public static final int TYPE_LEADER_BOARD_AD_GOOGLE = 20;

    public static final int TYPE_UNKNOWN = -1;
    String itemID;
    private final String SOCIAL_TWITTER_URL = "https://twitter.com";
    private final String SOCIAL_INSTAGRAM_URL = "instagr";
    private final String SOCIAL_FACEBOOK_URL = "facebook";

    private final int FEED_HEADER_ITEM_SIZE = 4;

    /**
     * The list reference is kept as passed, not copied, so the owner's edits show up here only
     * after the matching notify call.
     */
    protected List<FeedItemBaseViewModel> feedItemViewModels;
    protected ContentUserActionCallback callback;
    private LocalNotificationManager localNotificationManager;
    private DataManager dataManager;
    private AnalyticsEvents analyticsManager;
    /**
     * Fragment that receives the back-arrow tap from a row header; the click handler checks it for
     * null before use.
     */
    ContentBlockFragment activity;
    private AdManager adManager = new AdManager();
    private int adCounter = 0;
    private ArrayList<OBRecommendation> outbrainRecommendations = new ArrayList<>();
    private OBRequest lastOBRequest = null;
    private FrameLayout leaderbaordAdContainer;
    private boolean leaderboardAdHidden;
    private String pageId;

    /**
     * Only stores its collaborators and starts no loading; all view work happens when RecyclerView
     * asks for holders.
     */
    public ContentFeedAdapter(String pageId,
            List<FeedItemBaseViewModel> feedItemViewModels,
            LocalNotificationManager localNotificationManager,
            DataManager dataManager,
            ContentUserActionCallback callback,
            AnalyticsEvents analyticsManager,
            ContentBlockFragment activity) {
        this.pageId = pageId;
        this.feedItemViewModels = feedItemViewModels;
        this.localNotificationManager = localNotificationManager;
        this.dataManager = dataManager;
        this.callback = callback;
        this.analyticsManager = analyticsManager;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last model has no view model and is reported as the bottom
        // spacer. With an empty list, position 0 gets TYPE_SPACE_BOTTOM.
        if (position == feedItemViewModels.size()) {
            return TYPE_SPACE_BOTTOM;
        }
        return feedItemViewModels.get(position).getType();
    }

    @Override
    public BaseFeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // TYPE_INTERACTIVE_CONTENT and TYPE_SOCIAL both build a WebViewHolder from different
        // layouts, so WebViewHolder must find its webView and progressView in each. Every type
        // without a case, such as TYPE_AUDITION or TYPE_AD_GOOGLE, gets a SpaceViewHolder.
        switch (viewType) {
            case TYPE_LARGE_PICTURE:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_large_picture, viewGroup, false);
                return new FeedLargePictureViewHolder(view);
            case TYPE_PODCAST:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_podcast, viewGroup, false);
                return new FeedPodcastViewHolder(view);
            case TYPE_TEXT:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_text_content, viewGroup, false);
                return new FeedTextViewHolder(view);
            case TYPE_AD:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_ad, viewGroup, false);
                return new FeedAdViewHolder(view);
            case TYPE_SEND_DEDICATION:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_send_dedication, viewGroup, false);
                return new FeedSendDedicationViewHolder(view);
            case TYPE_GALLERY:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_gallery, viewGroup, false);
                return new FeedGalleryViewHolder(view);
            case TYPE_INTERACTIVE_CONTENT:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_interactive_web_view, viewGroup, false);
                return new WebViewHolder(view);
            case TYPE_FEED_WITH_DATE:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_podcast_with_date, viewGroup, false);
                return new FeedPodcastWithDateViewHolder(view);
            case TYPE_SOCIAL:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_feed_web_view, viewGroup, false);
                return new WebViewHolder(view);
            case TYPE_SPACE_BOTTOM:
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_list_space_bottom, viewGroup, false);
                return new SpaceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseFeedViewHolder viewHolder, int position) {
        // Returns before reading the list, because the spacer position has no model and
        // get(position) would go out of bounds.
        if (getItemViewType(position) == TYPE_SPACE_BOTTOM) {
            return;
        }

        FeedItemBaseViewModel viewModel = feedItemViewModels.get(position);
        // Dispatches on the model's type rather than the holder's class, so the casts in each
        // binder hold only while getItemViewType and onCreateViewHolder map that same type to the
        // matching holder.
        switch (viewModel.getType()) {
            case ContentFeedAdapter.TYPE_LARGE_PICTURE:
                onLargePictureViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_PODCAST:
                onPodcastViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_TEXT:
                onTextViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_AD:
                onAdViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_SEND_DEDICATION:
                onSendDedicationViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_GALLERY:
                onGalleryViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_FEED_WITH_DATE:
                onPodcastWithDateViewBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_INTERACTIVE_CONTENT:
                onInteractiveContentBind(viewHolder, viewModel);
                break;
            case ContentFeedAdapter.TYPE_SOCIAL:
                onSocialContentBind(viewHolder, viewModel);
                break;
            default:
                break;
        }
    }

    /**
     * Shared header and footer binding for standard rows; which parts it fills depends on which
     * holder views are non-null, since each layout has a different subset of them.
     */
    private void initializeFeedItemStandardElements(
            StandardFeedViewHolder holder,
            FeedItemStandardViewModel standardViewModel) {
        // Without a header icon URL the row counts as headerless: the footer listeners are cleared
        // so a recycled holder does not keep clicks bound to its previous item, and the rest of
        // the header is left untouched.
        if (standardViewModel.getHeaderIconUrl() == null ||
                standardViewModel.getHeaderIconUrl().isEmpty()) {
            if (holder.likeButton != null) holder.likeButton.setOnClickListener(null);
            if (holder.shareButton != null) holder.shareButton.setOnClickListener(null);
            if (holder.downArrowButton != null) holder.downArrowButton.setOnClickListener(null);
            return;
        }

        if (holder.llFeedLayout != null) {
            holder.llFeedLayout.setVisibility(View.VISIBLE);
            // OnSingleClickListener is used here and on the icon and share button, while the like
            // button gets a plain lambda.
            holder.llFeedLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (activity != null) {
                        activity.onBackArrowClick();
                    }
                }
            });
        }

        if (holder.cornerIcon != null) {
            Glide.with(holder.cornerIcon.getContext())
                    .load(ImageHelper.prepareGlideUrl(standardViewModel.getHeaderIconUrl()))
                    .into(holder.cornerIcon);
            holder.cornerIcon.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Sponsored items open their sponsor link. Other items look up the station and
                    // the show airing now, and open the radio item only when both lookups return a
                    // value.
                    if (standardViewModel.isSponsoredItem()) {
                        callback.onSponsoredItemClick(standardViewModel.getSponsorLink());
                    } else {
                        ItemData radioStation = dataManager.getRadioDataManager()
                                .getRadioStationById(
                                        String.valueOf(standardViewModel.getStationId()));
                        Show currentShow = dataManager.getRadioDataManager()
                                .getShowForRadioStation(
                                        String.valueOf(standardViewModel.getStationId()),
                                        Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"))
                                                .getTimeInMillis());
                        if (radioStation != null && currentShow != null) {
                            callback.onRadioItemClick(radioStation, currentShow, false);
                        }
                    }
                }
            });
        }
        if (holder.topLabel != null && holder.topDescription != null) {
            holder.topLabel.setText(standardViewModel.getHeaderTopLabel());
            holder.topDescription.setText(standardViewModel.getHeaderBottomLabel());
        }

        // Pinned posts swap the down arrow for the pin icon and replace the bottom label with a
        // "sponsored" or "pinned" string. The else branch restores the arrow and the plain label,
        // so a recycled holder does not keep the pin state.
        if (standardViewModel.isPinnedPost() && holder.imageDown != null) {
            holder.imageDown.setVisibility(View.GONE);
            holder.imageDownPin.setVisibility(View.VISIBLE);
            if (standardViewModel.isSponsoredItem()) {
                holder.topDescription
                        .setText(holder.imageDown.getContext()
                                .getString(R.string.text_lebel_sponsored));
            } else {
                holder.topDescription
                        .setText(holder.imageDown.getContext().getString(R.string.text_lebel_pin));
            }
        } else if (holder.imageDown != null && holder.imageDownPin != null) {
            holder.imageDown.setVisibility(View.VISIBLE);
            holder.imageDownPin.setVisibility(View.GONE);
            if (holder.topDescription != null) {
                holder.topDescription.setText(standardViewModel.getHeaderBottomLabel());
            }
        }

        // Footer buttons parameters
        if (holder.likeButton != null && holder.likeIcon != null && holder.likeButtonLabel != null) {
            standardViewModel.updateLikes(holder.likeButtonLabel);
            // The new like state is applied locally only when callback.onLikeClick returns true.
            // For example, with isLiked false the request is for true, and if it is accepted the
            // icon and count update and a like event is sent; un-liking sends no analytics event.
            holder.likeButton.setOnClickListener(view -> {
                if (callback.onLikeClick(standardViewModel.getItemId(), !standardViewModel.isLiked())) {
                    standardViewModel.setLiked(!standardViewModel.isLiked());
                    holder.likeIcon.setImageResource(
                            standardViewModel.isLiked() ?
                                    R.drawable.thumbs_up_liked :
                                    R.drawable.thumbs_up_icon
                    );
                    holder.likeButtonLabel.setText(
                            standardViewModel.getLikesText(holder.likeButtonLabel.getContext())
                    );
                    if(standardViewModel.isLiked()){
                        analyticsManager.sendLikeEvent(standardViewModel.getPageData().getTitle(),
                                standardViewModel.getItemId(),standardViewModel.getPageData());
                    }
                }
            });
            // Sets the icon from the current state at bind time, separately from the click
            // handler, so rebinding a recycled row always shows this item's like state.
            holder.likeIcon.setImageResource(
                    standardViewModel.isLiked() ? R.drawable.thumbs_up_liked
                            : R.drawable.thumbs_up_icon
            );
        }

        if (holder.shareButton != null) {
            holder.shareButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // When sharing is not available the user sees a toast instead, and no share
                    // event is sent.
                    if (standardViewModel.isShareAvailable()) {
                        callback.onShareClickCallback(standardViewModel.getShareData());
                        analyticsManager.sendShareEvent(standardViewModel.getPageData().getTitle(),
                                standardViewModel.getItemId(),standardViewModel.getPageData());
                    } else {
                        Toast.makeText(holder.shareButton.getContext(),
                                holder.shareButton.getContext()
                                        .getString(R.string.feed_share_content_problem),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (holder.downArrowButton != null) {
            // The view model builds the menu listener and is given the row's root view, which is
            // cast to ViewGroup, so every standard row layout needs a ViewGroup root.
            holder.downArrowButton.setOnClickListener(
                    standardViewModel
                            .prepareOnOpenMenuClickListener((ViewGroup) holder.itemView));
        }
    }

    /**
     * Binds a single-image row; the image is hidden when there is no URL, and the text and the
     * tap-to-enlarge handler are set either way.
     */
    private void onLargePictureViewBind(BaseFeedViewHolder picturesViewHolder,
            FeedItemBaseViewModel viewModel) {
        FeedLargePictureViewHolder viewHolder = (FeedLargePictureViewHolder) picturesViewHolder;
        FeedLargePictureViewModel largePictureViewModel = (FeedLargePictureViewModel) viewModel;

        initializeFeedItemStandardElements(viewHolder, largePictureViewModel);

        if (largePictureViewModel.getLargePictureURL() != null
                && !largePictureViewModel.getLargePictureURL().isEmpty()) {
            viewHolder.picture.setVisibility(View.VISIBLE);
            GlideUrl glideUrl = ImageHelper
                    .prepareGlideUrl(largePictureViewModel.getLargePictureURL());
            Glide.with(viewHolder.picture.getContext())
                    .load(glideUrl)
                    .apply(new RequestOptions().placeholder(
                            ImageHelper.prepareImageCircleProgress(
                                    viewHolder.picture.getContext())))
                    .into(viewHolder.picture);

        } else {
            viewHolder.picture.setVisibility(View.GONE);
        }

        viewHolder.contentsText.setText(largePictureViewModel.getContentsText());
        // ParentDocData carries the item's id, title, "Photo" type and publication date to the
        // full-screen image handler. Only the full-size URL is passed as the image array, with the
        // model's image list alongside.
        ParentDocData data = new ParentDocData();
        data.setId(largePictureViewModel.getItemId());
        data.setTitle(largePictureViewModel.getItemTitle());
        data.setType("Photo");
        data.setPublicationDate(largePictureViewModel.getPublicationDate());
        ImageHelper.addImageClickListener(viewHolder.picture, new String[]{largePictureViewModel
                .getLargePictureFullSizeURL()}, largePictureViewModel
                .getImages(), data);
    }

    /**
     * Binds a podcast row. The thumbnail is only loaded when a URL exists; otherwise the view
     * is cleared.
     */
    private void onPodcastViewBind(BaseFeedViewHolder podcastViewHolder,
            FeedItemBaseViewModel viewModel) {
        FeedPodcastViewHolder viewHolder = (FeedPodcastViewHolder) podcastViewHolder;
        FeedPodcastViewModel podcastViewModel = (FeedPodcastViewModel) viewModel;

        initializeFeedItemStandardElements(viewHolder, podcastViewModel);
        GlideUrl glideUrl;
        String podcastImageUrl = podcastViewModel.getPodcastThumbnailUrl();
        if (podcastImageUrl != null && !podcastImageUrl.isEmpty()) {
            glideUrl = ImageHelper.prepareGlideUrl(podcastImageUrl);
            Glide.with(viewHolder.podcastThumbnail.getContext())
                    .load(glideUrl)
                    .into(viewHolder.podcastThumbnail);
        } else {
            // Clearing the target cancels any pending Glide load for this view, so a recycled
            // holder neither shows nor later receives the previous item's thumbnail.
            Glide.with(viewHolder.podcastThumbnail.getContext()).clear(viewHolder.podcastThumbnail);
        }
        viewHolder.podcastTitle.setText(podcastViewModel.getPodcastTitle());
        viewHolder.podcastDate.setText(podcastViewModel.getPodcastDateString());
        viewHolder.podcastDescription.setText(podcastViewModel.getPodcastDescription());

        viewHolder.playNowButton.setOnClickListener(
                podcastViewModel.preparePlayNowOnClickListener());
        viewHolder.addToQueueButton.setOnClickListener(
                podcastViewModel.prepareAddToQueueOnClickListener());
        // The tap handler gets the raw thumbnail URL even when it is null or empty, with no image
        // list or ParentDocData.
        ImageHelper.addImageClickListener(viewHolder.podcastThumbnail,
                new String[]{podcastViewModel.getPodcastThumbnailUrl()}, null, null);
    }

    private void onTextViewBind(BaseFeedViewHolder textViewHolder,
            FeedItemBaseViewModel viewModel) {
        FeedTextViewHolder viewHolder = (FeedTextViewHolder) textViewHolder;
        FeedTextViewModel textViewModel = (FeedTextViewModel) viewModel;

        // Text rows only add their body text on top of the shared header and footer.
        initializeFeedItemStandardElements(viewHolder, textViewModel);
        viewHolder.textContent.setText(textViewModel.getTextContent());

    }

    private void onAdViewBind(BaseFeedViewHolder adViewHolder, FeedItemBaseViewModel viewModel) {
        FeedAdViewHolder viewHolder = (FeedAdViewHolder) adViewHolder;
        FeedAdViewModel adViewModel = (FeedAdViewModel) viewModel;

        initializeFeedItemStandardElements(viewHolder, adViewModel);

        // The ad image URL is loaded without an empty check, unlike the large-picture and podcast
        // binders.
        Glide.with(viewHolder.adImage.getContext()).load(
                ImageHelper.prepareGlideUrl(adViewModel.getAdImageUrl()))
                .into(viewHolder.adImage);

        viewHolder.externalLinkButtonlabel.setText(adViewModel.getExternalLinkButtonLabel());
        viewHolder.externalLinkButton.setOnClickListener(
                adViewModel.prepareExternalLinkButtonOnClickListener());
    }

    /**
     * Builds a fresh PublisherAdView with the given unit and size on each call and places it as
     * the container's only child.
     */
    private void initGoogleAdViewBind(BaseFeedViewHolder googleHolder, String adUnitName,
            AdSize adSize) {
        GoogleAdViewHolder adHolder = (GoogleAdViewHolder) googleHolder;
        PublisherAdView adView = new PublisherAdView(adHolder.adContainer.getContext());
        adView.setAdUnitId(adUnitName);
        adView.setAdSizes(adSize);
        // Registers a test device for the ad request.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice(
                "5B3BF594BA03E41EA10B7FCB7A8B38C1").build();
        // Emptying the container first keeps a rebound holder from stacking one ad view per bind.
        adHolder.adContainer.removeAllViews();
        adHolder.adContainer.addView(adView);

        // Container visibility changes only in these callbacks, so until the request finishes it
        // keeps whatever visibility it had.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adHolder.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adHolder.adContainer.setVisibility(View.VISIBLE);
            }

        });
        adView.loadAd(adRequest);
    }

    /**
     * Dedication rows fill their header directly instead of calling
     * initializeFeedItemStandardElements, so they get no like, share or menu handling and no null
     * checks on holder views.
     */
    private void onSendDedicationViewBind(BaseFeedViewHolder dedicationViewHolder,
            FeedItemBaseViewModel viewModel) {
        FeedSendDedicationViewHolder viewHolder = (FeedSendDedicationViewHolder) dedicationViewHolder;
        FeedSendDedicationViewModel dedicationViewModel = (FeedSendDedicationViewModel) viewModel;

        GlideUrl dedicationImageGlideUrl = ImageHelper
                .prepareGlideUrl(dedicationViewModel.getDedicationImageUrl());

        Glide.with(viewHolder.cornerIcon.getContext())
                .load(ImageHelper.prepareGlideUrl(dedicationViewModel.getHeaderIconUrl()))
                .into(viewHolder.cornerIcon);
        Glide.with(viewHolder.dedicationImage.getContext())
                .load(dedicationImageGlideUrl)
                .into(viewHolder.dedicationImage);

        viewHolder.topLabel.setText(dedicationViewModel.getHeaderTopLabel());
        viewHolder.topDescription.setText(dedicationViewModel.getHeaderBottomLabel());
        viewHolder.dedicationContentText
                .setText(dedicationViewModel.getDedicationContentText());
        ImageHelper.addImageClickListener(viewHolder.dedicationImage,
                new String[]{dedicationViewModel.getDedicationImageUrl()}, null,
                null);
    }

    /**
     * Binds a horizontal image carousel with its own nested adapter and a dot indicator that
     * follows scrolling.
     */
    private void onGalleryViewBind(BaseFeedViewHolder galleryViewHolder,
            FeedItemBaseViewModel viewModel) {
        FeedGalleryViewHolder viewHolder = (FeedGalleryViewHolder) galleryViewHolder;
        FeedGalleryViewModel galleryViewModel = (FeedGalleryViewModel) viewModel;
        ParentDocData data = new ParentDocData();
        data.setId(galleryViewModel.getItemId());
        data.setTitle(galleryViewModel.getItemTitle());
        data.setType("Photo");
        data.setPublicationDate(galleryViewModel.getPublicationDate());

        initializeFeedItemStandardElements(viewHolder, galleryViewModel);

        // A new LinearLayoutManager and a new FeedGalleryItemAdapter are set on every bind, so the
        // nested list always shows this item's images and starts from the beginning.
        viewHolder.picturesList.setLayoutManager(
                new LinearLayoutManager(viewHolder.picturesList.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));

        viewHolder.picturesList.setAdapter(new FeedGalleryItemAdapter(
                galleryViewModel.getImageViewModels(), data));

        viewHolder.contentsText.setText(galleryViewModel.getContentsText());

        // Add dots
        final int numberOfDots = galleryViewModel.getImageViewModels().size();
        // A single image needs no indicator, so dots and scroll listeners from a previously bound
        // gallery are removed and binding ends here.
        if (numberOfDots == 1) {
            viewHolder.dotsContainer.removeAllViews();
            viewHolder.picturesList.clearOnScrollListeners();
            return;
        }

        // The container is emptied first and the loop then adds one dot per image with only the
        // first one selected. For example, 3 images give 3 dots with dot 0 selected.
        viewHolder.dotsContainer.removeAllViews();
        for (int dot = 0; dot < numberOfDots; ++dot) {
            View dotView = LayoutInflater.from(viewHolder.itemView.getContext())
                    .inflate(R.layout.item_dot, viewHolder.dotsContainer, false);
            dotView.setSelected(dot == 0);
            if (viewHolder.dotsContainer.getChildCount() != numberOfDots) {
                viewHolder.dotsContainer.addView(dotView);
            }
        }

        // Old listeners are removed before adding this one, so a recycled holder does not keep
        // listeners that point at another gallery's dot count.
        viewHolder.picturesList.clearOnScrollListeners();
        viewHolder.picturesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();

                int axis = 0;
                // The midpoint is half the display width in pixels, while child.getX() is measured
                // within the nested RecyclerView. For example, at 1080 px the midpoint is 540, and
                // a child at x=300 with width 600 spans 300 to 900, so it becomes active.
                int screenMiddle =
                        recyclerView.getContext().getResources().getDisplayMetrics().widthPixels / 2;
                int activeChild = 0;
                // The active dot is the item spanning the middle of the screen
                while (axis < numberOfDots) {
                    View child = layoutManager.findViewByPosition(axis);
                    // Positions that are not laid out return null and are skipped. The test is
                    // strict, so a child starting exactly at the midpoint does not count, and if
                    // no child matches, dot 0 stays selected.
                    if (child != null) {

                        float childX = child.getX();
                        if (childX < screenMiddle && (childX + child.getWidth()) > screenMiddle) {
                            activeChild = axis;
                            break;
                        }
                    }
                    axis++;
                }

                // Exactly one dot is selected after each scroll event: the one whose index equals
                // the active child.
                for (axis = 0; axis < numberOfDots; ++axis) {
                    viewHolder.dotsContainer.getChildAt(axis).setSelected(activeChild == axis);
                }
            }
        });
    }

    /**
     * Binds an embedded interactive page: loads it with device flags in the query, then applies
     * the shared header and footer.
     */
    private void onInteractiveContentBind(BaseFeedViewHolder interactiveContentViewHolder,
            FeedItemBaseViewModel viewModel) {

        WebViewHolder webViewHolder = (WebViewHolder) interactiveContentViewHolder;
        InteractiveContentViewModel interactiveContentViewModel = (InteractiveContentViewModel) viewModel;

        // Loading a blank page first clears whatever the recycled WebView showed before the new
        // URL starts.
        webViewHolder.webView.loadUrl("about:blank");
        // Device and web-view flags are appended to the query string. This concatenation never
        // yields null, so a missing URL is left to the validity check.
        String baseUrl = interactiveContentViewModel.getUrl();
        String url = baseUrl + (baseUrl != null && baseUrl.contains("?") ? "&" : "?")
                + "vtg_device=android&vtg_webview=1";
        loadInteractiveContent(webViewHolder.webView, webViewHolder.progressView,
                url, interactiveContentViewModel.getContentHeight());

        initializeFeedItemStandardElements(webViewHolder, interactiveContentViewModel);
    }

    /**
     * Hides the WebView for invalid URLs. Otherwise it sizes, shows and loads the view, then
     * attaches the progress-tracking client.
     */
    private void loadInteractiveContent(WebView webView, View progress, String url,
            int contentHeight) {
        if (url == null || !URLUtil.isValidUrl(url)) {
            webView.setVisibility(View.GONE);
            return;
        }

        // A non-zero contentHeight is used directly as the pixel height; zero falls back to the
        // feed_interactive_const_item_size dimension, which getDimension returns in pixels and the
        // cast truncates.
        if (contentHeight != 0) {
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        } else {
            if (webView.getContext() != null) {
                int newHeight = (int) webView.getContext().getResources()
                        .getDimension(R.dimen.feed_interactive_const_item_size);
                webView.setLayoutParams(new LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
            }
        }
        webView.setVisibility(View.VISIBLE);
        // JavaScript is switched on before loadUrl so the embedded page can run its scripts from
        // the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        setWebViewProgress(webView, progress);
    }

    /**
     * Social rows follow the same pattern as interactive rows but use the model's URL unchanged,
     * and the actual load is routed through loadSocialURL.
     */
    private void onSocialContentBind(BaseFeedViewHolder webViewViewHolder,
            FeedItemBaseViewModel viewModel) {
        WebViewHolder webViewHolder = (WebViewHolder) webViewViewHolder;
        SocialViewModel socialViewModel = (SocialViewModel) viewModel;

        webViewHolder.webView.loadUrl("about:blank");
        loadWebViewUrl(webViewHolder.webView, webViewHolder.progressView, socialViewModel,
                socialViewModel.getContentHeight());

        initializeFeedItemStandardElements(webViewHolder, socialViewModel);
    }

    /**
     * Same validity and sizing rules as loadInteractiveContent, except that the zero-height
     * fallback is the feed_const_item_size dimension.
     */
    private void loadWebViewUrl(WebView webView, View progress, final SocialViewModel model,
            int contentHeight) {
        String socialUrl = model.getUrl();
        if (socialUrl == null || !URLUtil.isValidUrl(socialUrl)) {
            webView.setVisibility(View.GONE);
            return;
        }

        if (contentHeight != 0) {
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        } else {
            if (webView.getContext() != null) {
                int newHeight = (int) webView.getContext().getResources()
                        .getDimension(R.dimen.feed_const_item_size);
                webView.setLayoutParams(new LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
            }
        }
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        loadSocialURL(webView, model);

        setWebViewProgress(webView, progress);
    }

    /**
     * Replaces the WebView's client so the progress view shows while a page is loading and hides
     * when it finishes or reports an error.
     */
    private void setWebViewProgress(WebView webView, View progress) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
                // Asks for a new layout pass once the page has finished, so the WebView is
                // measured again with its loaded content.
                webView.requestLayout();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                super.onReceivedError(view, request, error);
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks an embed loader on the view model from the URL's substring markers; URLs matching none
     * of them are loaded as ordinary pages.
     */
    private void loadSocialURL(WebView webView, final SocialViewModel model) {
        String socialUrl = model.getUrl();
        if (socialUrl == null) {
            return;
        }
        if (socialUrl.contains(SOCIAL_TWITTER_URL)) {
            model.loadTwitterEmbeddedData(webView, socialUrl);
        } else if (socialUrl.contains(SOCIAL_INSTAGRAM_URL)) {
            model.loadInstagramEmbeddedData(webView, socialUrl);
        } else if (socialUrl.contains(SOCIAL_FACEBOOK_URL)) {
            model.loadFacebookData(webView, socialUrl);
        } else {
            webView.loadUrl(socialUrl);
        }
    }

    /**
     * Binds a dated event row: date parts, title, text and picture, plus a reminder toggle and an
     * external "interested" link.
     */
    private void onPodcastWithDateViewBind(BaseFeedViewHolder podcastsWithDateViewHolder,
            FeedItemBaseViewModel viewModel) {
        FeedPodcastWithDateViewHolder viewHolder =
                (FeedPodcastWithDateViewHolder) podcastsWithDateViewHolder;
        FeedPodcastWithDateViewModel remindersWithDateViewModel =
                (FeedPodcastWithDateViewModel) viewModel;
        String pushTag = remindersWithDateViewModel.getPushTag();

        initializeFeedItemStandardElements(viewHolder, remindersWithDateViewModel);

        viewHolder.dayOfMonth.setText(remindersWithDateViewModel.getDayOnMonth());
        viewHolder.month.setText(remindersWithDateViewModel.getMonth());
        viewHolder.title.setText(remindersWithDateViewModel.getTitle());
        viewHolder.contentsText.setText(remindersWithDateViewModel.getContentsText());

        // The reminder counts as set when a push registration exists for the tag or a local
        // notification exists for the content id. A hidden button uses INVISIBLE, so it still
        // takes up its space in the layout.
        if (remindersWithDateViewModel.isRemindButtonVisible()) {
            boolean isRegistered = PushHandler.getInstance().isRegisteredFor(pushTag);
            boolean isNotificationSet = localNotificationManager
                    .isNotificationSet(remindersWithDateViewModel.getContentId());
            boolean isSet = isRegistered || isNotificationSet;
            viewHolder.remindMeButton.setVisibility(View.VISIBLE);
            setUpReminderButton(viewHolder.remindMeTextButton, viewHolder.remindMeButton, isSet);
        } else {
            viewHolder.remindMeButton.setVisibility(View.INVISIBLE);
        }

        Glide.with(viewHolder.picture.getContext())
                .load(ImageHelper.prepareGlideUrl(remindersWithDateViewModel.getPictureUrl()))
                .apply(new RequestOptions().placeholder(
                        ImageHelper.prepareImageCircleProgress(viewHolder.picture.getContext())))
                .into(viewHolder.picture);

        ImageHelper.addImageClickListener(viewHolder.picture,
                new String[]{remindersWithDateViewModel.getPictureFullSizeUrl()}, null,
                null);

        // The click listener is attached even when the remind button is hidden, and it works out
        // the current state afresh from the tag and id on each tap.
        viewHolder.remindMeButton.setOnClickListener(view -> {
            updateRemainder(viewHolder, remindersWithDateViewModel);
        });
        viewHolder.iAmInterestedButton.setOnClickListener(view -> {
            String webLink = remindersWithDateViewModel.getWebLink();
            // Only links that pass URLUtil.isValidUrl open an ACTION_VIEW intent; other links make
            // the tap do nothing.
            if (URLUtil.isValidUrl(webLink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
                viewHolder.iAmInterestedButton.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Toggles a reminder. It asks the follow manager for the opposite of the current state and
     * changes the local notification only when that call returns true.
     */
    private void updateRemainder(FeedPodcastWithDateViewHolder viewHolder,
            FeedPodcastWithDateViewModel remindersWithDateViewModel) {
        String pushTag = remindersWithDateViewModel.getPushTag();
        boolean isSet = isRemainderSet(pushTag, remindersWithDateViewModel.getContentId());
        //get follow status
        boolean followStatus = dataManager.getLikesFollowManager()
                .addFollowStatus(viewHolder.likeButton.getContext(),
                        new LikeItemModel(pushTag, !isSet));
        if (followStatus) {
            // Turning off removes only the local notification. Turning on schedules one only when
            // the start time is still in the future, so for a past event just the follow state
            // changes.
            if (isSet) {
                localNotificationManager
                        .removeLocalNotification(remindersWithDateViewModel.getContentId());
            } else {
                Calendar calendar = Calendar
                        .getInstance(TimeZone.getTimeZone("Asia/Singapore"));
                if (remindersWithDateViewModel.getStartData() > calendar.getTimeInMillis()) {
                    addLocalRemainder(
                            remindersWithDateViewModel.getContent(),
                            remindersWithDateViewModel.getTitle(),
                            remindersWithDateViewModel.getStartData());
                }
            }

            // The state is read again after the change instead of simply negating it, so the
            // button matches whatever both the push registration and the local notification now
            // report.
            setUpReminderButton(viewHolder.remindMeTextButton,
                    viewHolder.remindMeButton,
                    isRemainderSet(pushTag, remindersWithDateViewModel.getContentId()));
        }
    }

    /**
     * The same OR of local notification and push registration that the bind step uses, so the
     * button state agrees between bind and click.
     */
    private boolean isRemainderSet(String pushTag, int contentId) {
        boolean isSet = localNotificationManager.isNotificationSet(contentId);
        isSet = PushHandler.getInstance().isRegisteredFor(pushTag) || isSet;
        return isSet;
    }

    /**
     * Wraps the content in a RemainderData, whose id comes from the Content object and not from
     * the view model's content id, and hands it to LocalNotificationManager to fire at startTime.
     */
    private void addLocalRemainder(Content content, String contentTitle, long startTime) {
        RemainderData remainderData = new RemainderData();
        remainderData.setContentId(content.getId());
        remainderData.setContentName(contentTitle);
        remainderData.setContent(content);
        remainderData.setContentType(1);
        localNotificationManager.addLocalNotification(remainderData, startTime);
    }

    /**
     * Set state: "reminder set" caption, white text on a blue rounded background. Unset state:
     * "remind me" caption, blue text on a white bordered background.
     */
    private void setUpReminderButton(TextView reminderText, View reminderButton, boolean isSet) {
        String buttonCaption = reminderText.getContext()
                .getString(isSet ? R.string.reminder_set : R.string.remind_me);
        int backgroundId = isSet ? R.drawable.rounded_blue_button
                : R.drawable.rounded_white_button_with_border;
        int textColor = ContextCompat.getColor(reminderText.getContext(),
                isSet ? R.color.colorPureWhite : R.color.appThemeBlueText);

        reminderText.setText(buttonCaption);
        reminderText.setTextColor(textColor);

        reminderButton.setBackground(
                reminderButton.getContext().getResources().getDrawable(backgroundId));
    }

    /**
     * RecyclerView asks for exactly one row, so only position 0 is created and bound: the first
     * model when the list has items, or the bottom spacer when it is empty.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
