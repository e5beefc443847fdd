/*
 * Binds a mixed feed of content rows, ads, web embeds and recommendation rows to a RecyclerView,
 * plus one trailing spacer row. Each view model reports a type constant, which getItemViewType
 * returns. onCreateViewHolder then inflates the matching layout and holder, and onBindViewHolder
 * routes to a per-type bind method that casts both holder and model, so type, holder class and
 * model class must agree. Most content binds share initializeFeedItemStandardElements for the
 * header icon, pin state, like, share and menu. Ad rows first build a Prebid banner unit in
 * setupPBBanner, then fetch demand and load a Google ad view into the holder's container. Outbrain
 * recommendations are fetched once from the constructor and shared by all recommendation rows,
 * with a full refresh when they arrive.
 */
package sg.valnedor.meradio.adapters.feed;

import android.content.Context;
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

import androidx.annotation.NonNull;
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
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.Host;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.ResultCode;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.feed.gallery.FeedGalleryItemAdapter;
import sg.valnedor.meradio.adapters.feed.header.SubHeaderHolder;
import sg.valnedor.meradio.adapters.feed.podcast.FeedPodcastSectionItemAdapter;
import sg.valnedor.meradio.adapters.feed.radio.FeedRadioSectionItemAdapter;
import sg.valnedor.meradio.adapters.feed.web_view.WebViewHolder;
import sg.valnedor.meradio.callbacks.ContentUserActionCallback;
import sg.valnedor.meradio.managers.ad.AdManager;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.analytics.ParentDocData;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.models.settings.BackEndSettings_Data;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.feed.FeedAdViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedAuditionItemViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedGalleryViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedHeaderViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedItemStandardViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedLargePictureViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedOutbrainRecommendationViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedPodcastSectionViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedPodcastViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedPodcastWithDateViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedRadioSectionViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedSectionHeaderViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedSendDedicationViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedSubHeaderViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedTextViewModel;
import sg.valnedor.meradio.viewmodels.feed.InteractiveContentViewModel;
import sg.valnedor.meradio.viewmodels.feed.SocialViewModel;

/**
 * Adapter for feed items
 */
public class FeedAdapter extends RecyclerView.Adapter<BaseFeedViewHolder> {

    /**
     * Type codes returned by each view model's getType and used unchanged as RecyclerView view
     * types. Codes without their own case in onCreateViewHolder, such as TYPE_RADIO_HEADER,
     * TYPE_LINEUP and TYPE_UNKNOWN, fall to the default bottom-spacer layout and get no binding.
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
    public static final int TYPE_LEADER_BOARD_AD_GOOGLE = 20;
    public static final int TYPE_OUTBRAIN_RECOMMEMDATION = 21;
    public static final int TYPE_UNKNOWN = -1;

    /**
     * Substrings that loadSocialURL looks for in a social item's URL to pick the embed loader; the
     * match is a plain contains check, tried in the order Twitter, Instagram, Facebook.
     */
    private final String SOCIAL_TWITTER_URL = "https://twitter.com";
    private final String SOCIAL_INSTAGRAM_URL = "instagr";
    private final String SOCIAL_FACEBOOK_URL = "facebook";

    //View model list
    protected List<FeedItemBaseViewModel> feedItemViewModels;
    /**
     * Receives the user actions raised from rows: radio and sponsored clicks, likes, shares and
     * podcast clicks.
     */
    protected ContentUserActionCallback callback;

    /**
     * Android backend settings; the Outbrain flag decides whether recommendations are fetched and
     * whether recommendation rows are hidden, and a null settings object or a null flag counts as
     * enabled.
     */
    private BackEndSettings_Data backendsettings;

    private String pageId;
    private DataManager dataManager;
    private LocalNotificationManager localNotificationManager;

    private AnalyticsEvents analyticsManager;
    private AdManager adManager = new AdManager();
    private MainActivity MainActivity;
    /**
     * Container of the leaderboard row that last loaded an ad, kept so hideLeaderBoardAd can empty
     * it later.
     */
    private FrameLayout leaderbaordAdContainer;
    /**
     * Passed with pageId to the ad manager to pick the medium-rectangle ad unit ID.
     */
    private int adCounter = 0;
    /**
     * Once set by hideLeaderBoardAd, leaderboard rows skip ad loading on every later bind.
     */
    private boolean leaderboardAdHidden;
    /**
     * Starts empty so recommendation rows bind nothing until the fetch succeeds; the success
     * callback replaces the whole list.
     */
    private ArrayList<OBRecommendation> outbrainRecommendations = new ArrayList<OBRecommendation>();
    /**
     * Request that produced the current recommendations, needed to register each row's
     * recommended-text view with the Outbrain SDK.
     */
    private OBRequest lastOBRequest = null;
    /**
     * Header-bidding unit rebuilt by setupPBBanner for each ad bind; initGoogleAdViewBind fetches
     * demand through it, so setupPBBanner must run first.
     */
    AdUnit adUnit;
    /**
     * Ad view created by the most recent ad bind; each bind overwrites it.
     */
    private PublisherAdView adView;
    /**
     * Leaderboard load gate: at 0 the next leaderboard bind loads an ad and sets it to 1, after
     * which later binds keep the existing ad. Being public, outside code can reset it to 0 to
     * allow another load.
     */
    public int leaderBoardAdRefresh = 0;

    ResultCode resultCode_;

    /**
     * Keeps the given list itself as the backing list, so later addData calls also grow the
     * caller's list. The constructor also starts the Outbrain fetch, whose success callback calls
     * notifyDataSetChanged on this adapter.
     */
    public FeedAdapter(String pageId, List<FeedItemBaseViewModel> modelsList,
                       LocalNotificationManager localNotificationManager, DataManager dataManager,
                       ContentUserActionCallback callback,AnalyticsEvents analyticsManager) {

        this.pageId = pageId;
        this.feedItemViewModels = modelsList;
        this.localNotificationManager = localNotificationManager;
        this.dataManager = dataManager;
        this.callback = callback;
        this.analyticsManager=analyticsManager;
        // Read only here, so the Outbrain decisions below and in onCreateViewHolder use this one
        // snapshot.
        backendsettings = dataManager.getBackendManager().getBackendAndroid();


        // The fetch is skipped only when settings exist and the flag is explicitly false; missing
        // settings or a missing flag still fetch.
        if (backendsettings != null && backendsettings.getOutbrain() != null){
            if (backendsettings.getOutbrain()) {
                getOutbrainRecommendations();
            }
        } else {

            getOutbrainRecommendations();
        }

    }

    /**
     * Position size() is the extra trailing row counted by getItemCount, so it gets
     * TYPE_SPACE_BOTTOM; every other position uses its model's type. Example: with 5 models,
     * positions 0 to 4 use model types and position 5 is the spacer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == feedItemViewModels.size()) {
            return TYPE_SPACE_BOTTOM;
        }
        return feedItemViewModels.get(position).getType();
    }

    /**
     * Inflates one layout per view type without attaching it to the parent. Several types share a
     * holder class: both Google ad types use GoogleAdViewHolder, social and interactive rows use
     * WebViewHolder, and the CXense and default cases use SpaceViewHolder with different layouts.
     */
    @NonNull
    @Override
    public BaseFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        switch (viewType) {

            case TYPE_AUDITION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_audition, parent, false);
                return new FeedAuditionViewHolder(view);

            case TYPE_LARGE_PICTURE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_large_picture, parent, false);
                return new FeedLargePictureViewHolder(view);

            case TYPE_PODCAST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_podcast, parent, false);
                return new FeedPodcastViewHolder(view);

            case TYPE_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_text_content, parent, false);
                return new FeedTextViewHolder(view);

            case TYPE_AD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_ad, parent, false);
                return new FeedAdViewHolder(view);

            case TYPE_SECTION_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_section_label, parent, false);
                return new FeedSectionHeaderViewHolder(view);

            case TYPE_SEND_DEDICATION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_send_dedication, parent, false);
                return new FeedSendDedicationViewHolder(view);

            case TYPE_RADIO_SECTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_radio_section, parent, false);
                return new FeedRadioSectionViewHolder(view);

            case TYPE_PODCASTS_SECTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_podcast_section, parent, false);
                return new FeedPodcastSectionViewHolder(view);

            case TYPE_GALLERY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_gallery, parent, false);
                return new FeedGalleryViewHolder(view);

            case TYPE_AD_GOOGLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_ad_google, parent, false);
                return new GoogleAdViewHolder(view);

            // Leaderboard rows reuse GoogleAdViewHolder with their own layout; only the bind step
            // differs in ad size and ad unit ID.
            case TYPE_LEADER_BOARD_AD_GOOGLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_ad_leaderboard_google, parent, false);
                return new GoogleAdViewHolder(view);

            // This type inflates its own layout, but onBindViewHolder has no case for it, so
            // nothing is bound.
            case TYPE_CXense:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cxense, parent, false);
                return new SpaceViewHolder(view);

            case TYPE_FEED_WITH_DATE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_podcast_with_date, parent, false);
                return new FeedPodcastWithDateViewHolder(view);

            case TYPE_SOCIAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_web_view, parent, false);
                return new WebViewHolder(view);

            case TYPE_FEED_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_page_header, parent, false);
                return new FeedHeaderViewHolder(view);

            case TYPE_INTERACTIVE_CONTENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_interactive_web_view, parent, false);
                return new WebViewHolder(view);

            case TYPE_SUB_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_subheader, parent, false);
                return new SubHeaderHolder(view);

            case TYPE_OUTBRAIN_RECOMMEMDATION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_outbrainrecommendation, parent, false);

                // The row is hidden only when the backend flag is explicitly false, matching the
                // constructor, which in that case also never fetches recommendations.
                if (backendsettings != null && backendsettings.getOutbrain() != null) {
                    if (!backendsettings.getOutbrain()) {

                        view.setVisibility(View.GONE);
                    }
                }
                return new OutbrainRecommendationViewHolder(view);

            // Catches TYPE_SPACE_BOTTOM and every type without its own case.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_space_bottom, parent, false);
                return new SpaceViewHolder(view);
        }

    }

    /**
     * Recomputes the type for the position; the trailing spacer has no model and is skipped. For
     * other rows the model's type picks the bind method, which casts the holder, so the holder
     * made in onCreateViewHolder must match that type.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseFeedViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type != TYPE_SPACE_BOTTOM) {
            FeedItemBaseViewModel model = feedItemViewModels.get(position);

            switch (model.getType()) {

                case TYPE_AUDITION:
                    onAuditionViewBind(holder, model);
                    break;
                case TYPE_LARGE_PICTURE:
                    onLargePictureViewBind(holder, model);
                    break;
                case TYPE_PODCAST:
                    onPodcastViewBind(holder, model);
                    break;
                case TYPE_TEXT:
                    onTextViewBind(holder, model);
                    break;
                case TYPE_AD:
                    onAdViewBind(holder, model);
                    break;
                case TYPE_SECTION_HEADER:
                    onSectionHeaderViewBind(holder, model);
                    break;
                case TYPE_SEND_DEDICATION:
                    onSendDedicationViewBind(holder, model);
                    break;
                case TYPE_RADIO_SECTION:
                    onRadioSectionViewBind(holder, model);
                    break;
                case TYPE_PODCASTS_SECTION:
                    onPodcastSectionViewBind(holder, model);
                    break;
                case TYPE_GALLERY:
                    onGalleryViewBind(holder, model);
                    break;

                // Google ad binds take no model: the ad unit ID comes from the ad manager using
                // pageId.
                case TYPE_AD_GOOGLE:
                    onGoogleAdViewBind(holder);
                    break;

                case TYPE_LEADER_BOARD_AD_GOOGLE:
                    onGoogleLeaderboardAdViewBind(holder);
                    break;

                case TYPE_FEED_WITH_DATE:
                    onPodcastWithDateViewBind(holder, model);
                    break;
                case TYPE_SOCIAL:
                    onSocialContentBind(holder, model);
                    break;
                case TYPE_FEED_HEADER:
                    onHeaderReady(holder, model);
                    break;

                case TYPE_INTERACTIVE_CONTENT:
                    onInteractiveContentBind(holder, model);
                    break;

                case TYPE_SUB_HEADER:
                    onSubHeaderBind(holder, model);
                    break;

                case TYPE_OUTBRAIN_RECOMMEMDATION:
                    onOutbrainRecommendationBind(holder, model);
                    break;

                // Includes TYPE_CXense and any type without a bind method; the holder keeps
                // whatever its layout shows.
                default:
                    //NO-OP
                    break;
            }
        }
    }

    /**
     * One more than the model count, for the trailing bottom spacer.
     */
    @Override
    public int getItemCount() {
        return feedItemViewModels.size() + 1;
    }

    /**
     * Returns the analytics page data of a model row, or null for the trailing spacer and any
     * position past the list.
     */
    public PageData getItemByPosition(int position) {

        if (position < feedItemViewModels.size())
            return feedItemViewModels.get(position).getPageData();
        return null;
    }

    //Initialize fields on base feed item
    private void initializeFeedItemStandardElements(StandardFeedViewHolder holder, FeedItemStandardViewModel standardViewModel) {

        // An item with no header icon URL returns here. It then gets no pin state, like, share or
        // menu handlers from this method, and the handlers a recycled holder kept from its
        // previous item are cleared.
        if (standardViewModel.getHeaderIconUrl() == null || standardViewModel.getHeaderIconUrl().isEmpty()) {
            if (holder.likeButton != null) holder.likeButton.setOnClickListener(null);
            if (holder.shareButton != null) holder.shareButton.setOnClickListener(null);
            if (holder.downArrowButton != null) holder.downArrowButton.setOnClickListener(null);
            return;
        }

        // Reached only by items with a header icon URL, and this layout is hidden for all of them.
        if (holder.llFeedLayout!=null) {
            holder.llFeedLayout.setVisibility(View.GONE);
        }

        // The corner icon's click goes to the sponsor link for sponsored items; otherwise it looks
        // up the item's station and the show airing now.
        if (holder != null && holder.cornerIcon != null && holder.cornerIcon.getContext() != null) {
            Glide.with(holder.cornerIcon.getContext()).load(ImageHelper.prepareGlideUrl(standardViewModel.getHeaderIconUrl())).into(holder.cornerIcon);


            holder.cornerIcon.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (standardViewModel.isSponsoredItem()) {

                        callback.onSponsoredItemClick(standardViewModel.getSponsorLink());
                    } else {
                        ItemData data = dataManager.getRadioDataManager().getRadioStationById(String.valueOf(standardViewModel.getStationId()));
                        // The show is resolved for the current moment in milliseconds; a null
                        // station or a null show makes the click do nothing.
                        Show show = dataManager.getRadioDataManager().getShowForRadioStation(String.valueOf(standardViewModel.getStationId()), Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
                        if (data != null && show != null) {

                            callback.onRadioItemClick(data, show, false);
                        }
                    }
                }
            });
        }
        if (holder.topLabel != null && holder.topDescription != null) {

            holder.topLabel.setText(standardViewModel.getHeaderTopLabel());
            holder.topDescription.setText(standardViewModel.getHeaderBottomLabel());

        }
        // Pinned items swap the down arrow for the pin icon and replace the bottom label with a
        // sponsored or pinned text. This branch needs imageDownPin and topDescription to be
        // present whenever imageDown is.
        if (standardViewModel.isPinnedPost() && holder.imageDown != null) {
            holder.imageDown.setVisibility(View.GONE);
            holder.imageDownPin.setVisibility(View.VISIBLE);


            if (standardViewModel.isSponsoredItem()) {
                holder.topDescription.setText(holder.imageDown.getContext().getString(R.string.text_lebel_sponsored));
            } else {

                holder.topDescription.setText(holder.imageDown.getContext().getString(R.string.text_lebel_pin));
            }

        } else if (holder.imageDown != null && holder.imageDownPin != null) {
            // Unpinned items restore the arrow and the backend label, because a recycled holder
            // may still show a previous item's pin state.
            holder.imageDown.setVisibility(View.VISIBLE);
            holder.imageDownPin.setVisibility(View.GONE);
            //re-set the top description text back to what it was from the backend.
            if (holder.topDescription != null) {
                holder.topDescription.setText(standardViewModel.getHeaderBottomLabel());
            }
        }
        // The click asks the callback to apply the opposite like state. Only when the callback
        // returns true does the local flag flip and the icon and count refresh; a like event goes
        // to analytics only when the new state is liked, never on unlike.
        if (holder.likeButton != null && holder.likeIcon != null && holder.likeButtonLabel != null) {
            standardViewModel.updateLikes(holder.likeButtonLabel);
            holder.likeButton.setOnClickListener((view) -> {
                if (callback.onLikeClick(standardViewModel.getItemId(), !standardViewModel.isLiked())) {
                    standardViewModel.setLiked(!standardViewModel.isLiked());
                    holder.likeIcon.setImageResource(standardViewModel.isLiked() ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon);
                    holder.likeButtonLabel.setText(standardViewModel.getLikesText(holder.likeButtonLabel.getContext()));
                    //Analytics event casted here
                    if (standardViewModel.isLiked()) {
                        analyticsManager.sendLikeEvent(standardViewModel.getPageData().getTitle(),standardViewModel.getItemId(),standardViewModel.getPageData());
                    }
                }
            });
            // Set at bind time so a recycled holder never shows the previous item's like icon.
            holder.likeIcon.setImageResource(standardViewModel.isLiked() ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon);
        }

        // Share hands the model's share data to the callback and logs a share event; when sharing
        // is not available a short toast is shown instead and nothing is logged.
        if (holder.shareButton != null) {
            holder.shareButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (standardViewModel.isShareAvailable()) {

                        callback.onShareClickCallback(standardViewModel.getShareData());
                        //Analytics Event casted here
                        analyticsManager.sendShareEvent(standardViewModel.getPageData().getTitle(), standardViewModel.getItemId(),standardViewModel.getPageData());
                    } else {
                        Toast.makeText(holder.shareButton.getContext(), holder.shareButton.getContext().getString(R.string.feed_share_content_problem), Toast.LENGTH_SHORT).show();

                    }

                }
            });
        }
        if (holder.downArrowButton != null) {

            // The menu listener is built by the view model around the row's root view, which is
            // cast to ViewGroup.
            holder.downArrowButton.setOnClickListener(standardViewModel.prepareOnOpenMenuClickListener((ViewGroup) holder.itemView));

        }
    }

    /**
     * Appends to the current backing list and redraws every row; after clearFeedItemsData that
     * list is the header list passed there.
     */
    public void addData(List<FeedItemBaseViewModel> newFeedItems) {
        this.feedItemViewModels.addAll(newFeedItems);
        notifyDataSetChanged();
    }

    /**
     * Clears Feed Items Data, leaving the given header rows, built anew for the user's current
     * follows and subscriptions.
     */
    public void clearFeedItemsData(List<FeedItemBaseViewModel> headerData) {
        // Swaps the backing list reference rather than clearing the old one, so the old list
        // object is left as it was.
        this.feedItemViewModels = headerData;
        notifyDataSetChanged();
    }

    /**
     * Takes effect now by emptying the remembered container, and later because the flag blocks new
     * leaderboard loads; with no leaderboard bound yet only the flag is set.
     */
    public void hideLeaderBoardAd() {
        leaderboardAdHidden = true;
        if (leaderbaordAdContainer != null) {
            leaderbaordAdContainer.removeAllViews();
        }
    }

    /**
     * Sets the welcome text as spannable and wires the cast button only when Google Play services
     * report SUCCESS; otherwise the button is left unconfigured.
     */
    private void onHeaderReady(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedHeaderViewHolder feedHeaderViewHolder = (FeedHeaderViewHolder) holder;
        FeedHeaderViewModel headerModel = (FeedHeaderViewModel) model;
        feedHeaderViewHolder.welcomeHeader.setSpannableText(headerModel.getSpannableText(), TextView.BufferType.SPANNABLE);

        Context context = feedHeaderViewHolder.castMediaButton.getContext();
        if (context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext())
                == ConnectionResult.SUCCESS) {
            CastButtonFactory.setUpMediaRouteButton(feedHeaderViewHolder.castMediaButton.getContext().getApplicationContext(),
                    feedHeaderViewHolder.castMediaButton);
        }

    }

    /**
     * The Prebid unit is sized to the medium rectangle before the Google view is built, because
     * initGoogleAdViewBind fetches demand through the unit just created. The ad unit ID depends on
     * pageId and adCounter.
     */
    private void onGoogleAdViewBind(BaseFeedViewHolder holder) {
        setupPBBanner(AdSize.MEDIUM_RECTANGLE.getWidth(), AdSize.MEDIUM_RECTANGLE.getHeight());
        initGoogleAdViewBind(holder, adManager.getImuForRadioStation(pageId, adCounter), AdSize.MEDIUM_RECTANGLE);

    }

    private void onGoogleLeaderboardAdViewBind(BaseFeedViewHolder holder) {

        // Loads at most once while leaderBoardAdRefresh is 0 and the ad has not been hidden; a
        // later rebind of the row skips loading and leaves the container as it is.
        if (!leaderboardAdHidden && leaderBoardAdRefresh == 0) {

            setupPBBanner(AdSize.BANNER.getWidth(), AdSize.BANNER.getHeight());
            initGoogleAdViewBind(holder, adManager.getLeaderBoardAd(pageId), AdSize.BANNER);
            // Remembered so hideLeaderBoardAd can empty it.
            leaderbaordAdContainer = ((GoogleAdViewHolder) holder).adContainer;

            leaderBoardAdRefresh = 1;

        }

    }

    /**
     * Builds a fresh ad view for each bind and replaces whatever the container held, so a recycled
     * holder never shows two ads. The container becomes visible only after a successful load and
     * is hidden on failure.
     */
    private void initGoogleAdViewBind(BaseFeedViewHolder holder, String adUnitId, final AdSize adSize) {
        GoogleAdViewHolder adHolder = (GoogleAdViewHolder) holder;

        adView = new PublisherAdView(adHolder.adContainer.getContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSizes(adSize);
        // Every request built here names one test device by its ID; the same request object goes
        // to demand fetching and then to loading.
        final PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice("5BFE7574E5A62E18919097F97655CD56").build();

        adHolder.adContainer.removeAllViews();
        adHolder.adContainer.addView(adView);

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

        // Load the ad once the header bidding demand has been fetched
        final PublisherAdView slotAdView = adView;
        // The load runs whatever result code is reported, so an ad is requested even when no bid
        // came back. The callback uses the captured slotAdView rather than the field, because a
        // later bind may replace adView before this completes.
        adUnit.fetchDemand(adRequest, new OnCompleteListener() {
            @Override
            public void onComplete(@NonNull ResultCode resultCode) {
                slotAdView.loadAd(adRequest);
            }
        });

    }

    private void onSubHeaderBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {

        SubHeaderHolder viewHolder = (SubHeaderHolder) holder;
        FeedSubHeaderViewModel viewModel = (FeedSubHeaderViewModel) model;
        viewHolder.headerText.setText(viewModel.getHeader());
    }

    /**
     * Fills a recommendation row from the shared list, picking the entry by the row's index; rows
     * bound while the list is still empty are left as their layout shows them.
     */
    private void onOutbrainRecommendationBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        final OutbrainRecommendationViewHolder viewHolder = (OutbrainRecommendationViewHolder) holder;
        FeedOutbrainRecommendationViewModel viewModel = (FeedOutbrainRecommendationViewModel) model;

        // Recommendations arrive asynchronously, and the success callback refreshes the list so
        // rows bound before then are filled.
        if (!outbrainRecommendations.isEmpty()) {

            // Wraps the row index into the list, so more rows than recommendations reuse entries.
            // Example: index 7 with 5 recommendations gives entry 2.
            int counter = viewModel.getOutbrainItemIndex() % outbrainRecommendations.size();

            final OBRecommendation rec = outbrainRecommendations.get(counter);
            GlideUrl finalStreamUrl = ImageHelper.prepareGlideUrl(rec.getThumbnail().getUrl());
            if (viewHolder != null && viewHolder.picture != null && viewHolder.picture.getContext() != null) {
                Glide.with(viewHolder.picture.getContext()).load(finalStreamUrl).apply(new RequestOptions().placeholder(ImageHelper.prepareImageCircleProgress(viewHolder.picture.getContext()))).into(viewHolder.picture);
            }

            // The picture and the title both open the recommendation's Outbrain URL with a view
            // intent; the logo below opens Outbrain's about page.
            viewHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    viewHolder.picture.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Outbrain.getUrl(rec))));
                }
            });

            viewHolder.topLabel.setText(rec.getContent());

            viewHolder.topLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    viewHolder.picture.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Outbrain.getUrl(rec))));

                }
            });

            viewHolder.topDescription.setText(rec.getSourceName());

            viewHolder.outbrainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    viewHolder.picture.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Outbrain.getOutbrainAboutURL(viewHolder.picture.getContext()))));

                }
            });

            // Hidden first so a recycled holder doesn't keep a previous item's disclosure icon; it
            // shows again only for paid items that ask for it, and its click opens the
            // disclosure's click URL.
            viewHolder.outbrainRecDisclosureImage.setVisibility(View.GONE);

            if ((rec.isPaid() && rec.shouldDisplayDisclosureIcon())) {
                viewHolder.outbrainRecDisclosureImage.setVisibility(View.VISIBLE);

                GlideUrl recdisclosureIconUrl = ImageHelper.prepareGlideUrl(rec.getDisclosure().getIconUrl());
                if (viewHolder != null && viewHolder.outbrainRecDisclosureImage != null && viewHolder.outbrainRecDisclosureImage.getContext() != null) {
                    Glide.with(viewHolder.outbrainRecDisclosureImage.getContext()).load(recdisclosureIconUrl).apply(new RequestOptions().placeholder(ImageHelper.prepareImageCircleProgress(viewHolder.outbrainRecDisclosureImage.getContext()))).into(viewHolder.outbrainRecDisclosureImage);

                }

                viewHolder.outbrainRecDisclosureImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.outbrainRecDisclosureImage.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(rec.getDisclosure().getClickUrl())));
                    }
                });
            }

            // Registration needs the request that produced the list, which the success callback
            // stores together with the list.
            if (lastOBRequest != null)
                Outbrain.registerOBTextView(viewHolder.outbrainRecommendedText, lastOBRequest);
        }
    }

    // VIEW BIND
    private void onAuditionViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedAuditionViewHolder auditionViewHolder = (FeedAuditionViewHolder) holder;
        FeedAuditionItemViewModel viewModel = (FeedAuditionItemViewModel) model;

        auditionViewHolder.stationWeekdays.setText(viewModel.getStationWeekdaysString());
        auditionViewHolder.podcast.setText(viewModel.getPodcastName());
    }

    /**
     * Large pictures share the standard header handling, then show the picture when a URL is
     * present and hide it otherwise.
     */
    private void onLargePictureViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedLargePictureViewHolder pictureViewHolder = (FeedLargePictureViewHolder) holder;
        FeedLargePictureViewModel viewModel = (FeedLargePictureViewModel) model;
        initializeFeedItemStandardElements(pictureViewHolder, viewModel);
        if (viewModel != null && viewModel.getLargePictureURL() != null && !viewModel.getLargePictureURL().isEmpty()) {
            pictureViewHolder.picture.setVisibility(View.VISIBLE);
            GlideUrl amlStreamUrl = ImageHelper.prepareGlideUrl(viewModel.getLargePictureURL());
            if (pictureViewHolder.picture != null && pictureViewHolder.picture.getContext() != null) {
                Glide.with(pictureViewHolder.picture.getContext()).load(amlStreamUrl).apply(new RequestOptions().placeholder(ImageHelper.prepareImageCircleProgress(pictureViewHolder.picture.getContext()))).into(pictureViewHolder.picture);
            }
        } else {
            pictureViewHolder.picture.setVisibility(View.GONE);
        }
        pictureViewHolder.contentsText.setText(viewModel.getContentsText());

        // Describes the item as a photo document for the image click handler, which also gets the
        // full-size URL in a one-element array and the model's image list.
        ParentDocData data = new ParentDocData();
        data.setId(viewModel.getItemId());
        data.setTitle(viewModel.getItemTitle());
        data.setType("Photo");
        data.setPublicationDate(viewModel.getPublicationDate());

        String[] ids = new String[1];
        ids[0] = viewModel.getLargePictureFullSizeURL();
        ImageHelper.addImageClickListener(pictureViewHolder.picture, ids, viewModel.getImages(), data);

    }

    /**
     * Podcast rows bind the header elements, the thumbnail, the texts, and the play and queue
     * buttons, whose listeners come from the view model.
     */
    private void onPodcastViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedPodcastViewHolder podcastViewHolder = (FeedPodcastViewHolder) holder;
        FeedPodcastViewModel viewModel = (FeedPodcastViewModel) model;

        initializeFeedItemStandardElements(podcastViewHolder, viewModel);

        //Set podcast thumbnail
        String imageUrl = viewModel.getPodcastThumbnailUrl();
        // With a missing or empty thumbnail URL no load is started and the image view is left as
        // it is.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            GlideUrl amlStreamUrl = ImageHelper.prepareGlideUrl(imageUrl);
            if (podcastViewHolder != null && podcastViewHolder.podcastThumbnail != null && podcastViewHolder.podcastThumbnail.getContext() != null) {
                Glide.with(podcastViewHolder.podcastThumbnail.getContext()).load(amlStreamUrl).into(podcastViewHolder.podcastThumbnail);
            }
        }

        //Set podcast title
        podcastViewHolder.podcastTitle.setText(viewModel.getPodcastTitle());
        //Set podcast date
        podcastViewHolder.podcastDate.setText(viewModel.getPodcastDateString());
        //Set podcast description
        podcastViewHolder.podcastDescription.setText(viewModel.getPodcastDescription());

        //***BUTTONS***
        //Play Now
        podcastViewHolder.playNowButton.setOnClickListener(viewModel.preparePlayNowOnClickListener());

        //Add to queue
        podcastViewHolder.addToQueueButton.setOnClickListener(viewModel.prepareAddToQueueOnClickListener());

        // The tap handler gets the thumbnail URL itself, with no image list and no document data.
        String[] ids = new String[1];
        ids[0] = viewModel.getPodcastThumbnailUrl();
        ImageHelper.addImageClickListener(podcastViewHolder.podcastThumbnail, ids, null,null);

    }

    private void onTextViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedTextViewHolder textViewHolder = (FeedTextViewHolder) holder;
        FeedTextViewModel viewModel = (FeedTextViewModel) model;
        initializeFeedItemStandardElements(textViewHolder, viewModel);
        textViewHolder.textContent.setText(viewModel.getTextContent());
    }

    /**
     * Ad rows reuse the standard header, then load the ad image and hook the external-link button
     * to a listener built by the view model.
     */
    private void onAdViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedAdViewHolder adViewHolder = (FeedAdViewHolder) holder;
        FeedAdViewModel viewModel = (FeedAdViewModel) model;

        initializeFeedItemStandardElements(adViewHolder, viewModel);

        //**FIELDS**
        //Main image
        if (adViewHolder != null && adViewHolder.adImage != null && adViewHolder.adImage.getContext() != null) {
            Glide.with(adViewHolder.adImage.getContext()).load(ImageHelper.prepareGlideUrl(viewModel.getAdImageUrl())).into(adViewHolder.adImage);
        }
        //External link button label
        adViewHolder.externalLinkButtonlabel.setText(viewModel.getExternalLinkButtonLabel());

        adViewHolder.externalLinkButton.setOnClickListener(viewModel.prepareExternalLinkButtonOnClickListener());
    }

    private void onSectionHeaderViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedSectionHeaderViewHolder sectionHeaderViewHolder = (FeedSectionHeaderViewHolder) holder;
        FeedSectionHeaderViewModel viewModel = (FeedSectionHeaderViewModel) model;

        //**FIELDS**
        //Header text
        sectionHeaderViewHolder.sectionHeader.setText(viewModel.getHeader());
    }

    /**
     * Dedication rows don't go through initializeFeedItemStandardElements; they load the corner
     * icon and set both header labels here, so they get no like, share, pin or menu handling.
     */
    private void onSendDedicationViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedSendDedicationViewHolder sendDedicationViewHolder = (FeedSendDedicationViewHolder) holder;
        FeedSendDedicationViewModel viewModel = (FeedSendDedicationViewModel) model;

        //**FIELDS**
        //Dedication image
        GlideUrl amlStreamUrl = ImageHelper.prepareGlideUrl(viewModel.getDedicationImageUrl());

        if (sendDedicationViewHolder != null && sendDedicationViewHolder.cornerIcon != null && sendDedicationViewHolder.cornerIcon.getContext() != null) {
            Glide.with(sendDedicationViewHolder.cornerIcon.getContext()).load(ImageHelper.prepareGlideUrl(viewModel.getHeaderIconUrl())).into(sendDedicationViewHolder.cornerIcon);
        }
        if (sendDedicationViewHolder != null && sendDedicationViewHolder.dedicationImage != null && sendDedicationViewHolder.dedicationImage.getContext() != null) {
            Glide.with(sendDedicationViewHolder.dedicationImage.getContext()).load(amlStreamUrl).into(sendDedicationViewHolder.dedicationImage);
        }

        //Header top label
        sendDedicationViewHolder.topLabel.setText(viewModel.getHeaderTopLabel());
        //Header bottom label
        sendDedicationViewHolder.topDescription.setText(viewModel.getHeaderBottomLabel());
        //Dedication text
        sendDedicationViewHolder.dedicationContentText.setText(viewModel.getDedicationContentText());

        String[] ids = new String[1];
        ids[0] = viewModel.getDedicationImageUrl();
        ImageHelper.addImageClickListener(sendDedicationViewHolder.dedicationImage, ids, null, null);

    }

    /**
     * Gives the nested horizontal list a new layout manager and adapter on every bind. A station
     * click calls onRadioItemClick with true, where the header icon path passes false. The section
     * is hidden when it has no radios.
     */
    private void onRadioSectionViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedRadioSectionViewHolder radioSectionViewHolder = (FeedRadioSectionViewHolder) holder;
        FeedRadioSectionViewModel viewModel = (FeedRadioSectionViewModel) model;

        //**LISTS**
        List radioSectionItems = viewModel.getRadios();

        //Radios
        radioSectionViewHolder.radiosList.setLayoutManager(new LinearLayoutManager(radioSectionViewHolder.radiosList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        radioSectionViewHolder.radiosList.setAdapter(new FeedRadioSectionItemAdapter(radioSectionItems, (stationData, show) -> callback.onRadioItemClick(stationData, show, true)));

        radioSectionViewHolder.mainView.setVisibility(radioSectionItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The nested list is filled inside the callback given to getPodcastsUpdated, so the holder's
     * list and visibility change whenever that callback runs.
     */
    private void onPodcastSectionViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedPodcastSectionViewHolder podcastsSectionViewHolder = (FeedPodcastSectionViewHolder) holder;
        FeedPodcastSectionViewModel viewModel = (FeedPodcastSectionViewModel) model;

        //**LISTS**
        viewModel.getPodcastsUpdated(p -> {
            // Caps the section at the first 10 podcasts. Example: 14 items become items 0 to 9,
            // while 10 or fewer pass through unchanged.
            int maxSize1 = 10;
            List podcastsSectionItems = p;

            if (podcastsSectionItems != null && podcastsSectionItems.size() > maxSize1) {
                List podcastsSectionItemsBackup = new ArrayList<>();
                for (int i = 0; i < maxSize1; i++) {
                    podcastsSectionItemsBackup.add(podcastsSectionItems.get(i));
                }
                podcastsSectionItems = podcastsSectionItemsBackup;
            }

            //Podcasts
            podcastsSectionViewHolder.podcastsList.setLayoutManager(new LinearLayoutManager(podcastsSectionViewHolder.podcastsList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            podcastsSectionViewHolder.podcastsList.setAdapter(new FeedPodcastSectionItemAdapter(podcastsSectionItems, item -> callback.onPodcastClick(item)));

            // An empty result hides the whole section.
            podcastsSectionViewHolder.mainView.setVisibility(podcastsSectionItems.isEmpty() ? View.GONE : View.VISIBLE);
        });

    }

    /**
     * Gallery rows build photo document data for the nested image adapter, bind the standard
     * header, and draw one page dot per image that follows scrolling.
     */
    private void onGalleryViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedGalleryViewHolder galleryViewHolder = (FeedGalleryViewHolder) holder;
        FeedGalleryViewModel viewModel = (FeedGalleryViewModel) model;

        //***LIST****
        ParentDocData data = new ParentDocData();
        data.setId(viewModel.getItemId());
        data.setTitle(viewModel.getItemTitle());
        data.setType("Photo");
        data.setPublicationDate(viewModel.getPublicationDate());

        initializeFeedItemStandardElements(galleryViewHolder, viewModel);


        //Pictures
        galleryViewHolder.picturesList.setLayoutManager(new LinearLayoutManager(galleryViewHolder.picturesList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        galleryViewHolder.picturesList.setAdapter(new FeedGalleryItemAdapter(viewModel.getImageViewModels(),data));

        //**FIELDS**
        //Description
        galleryViewHolder.contentsText.setText(viewModel.getContentsText());

        // A single image needs no dots, so they are removed along with any scroll listener left by
        // a previous bind before returning.
        int childCount = viewModel.getImageViewModels().size();
        if (childCount == 1) {
            galleryViewHolder.dotsContainer.removeAllViews();
            galleryViewHolder.picturesList.clearOnScrollListeners();
            return;
        }

        //Dots
        galleryViewHolder.dotsContainer.removeAllViews();
        // One dot per image, with the first selected; the child-count check keeps the container
        // from holding more dots than images.
        for (int i = 0; i < childCount; i++) {
            View view = LayoutInflater.from(galleryViewHolder.itemView.getContext()).inflate(R.layout.item_dot, galleryViewHolder.dotsContainer, false);

            view.setSelected(i == 0);
            if (galleryViewHolder.dotsContainer.getChildCount() != childCount) {

                galleryViewHolder.dotsContainer.addView(view);
            }
        }

        //onScroll
        galleryViewHolder.picturesList.clearOnScrollListeners();
        // After each scroll, the dot of the image covering the screen's horizontal centre is
        // selected. Example: on a 1080-pixel screen the centre is 540, so an image at x 300 with
        // width 600 spans 300 to 900 and is chosen. If no image spans it, dot 0 is selected.
        galleryViewHolder.picturesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int currentCentreItem = 0;
                int screenWidth = recyclerView.getContext().getResources().getDisplayMetrics().widthPixels;
                int centreX = (screenWidth) / 2;

                // Positions whose views are not laid out return null and are skipped; the first
                // match ends the search.
                for (int i = 0; i < childCount; i++) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null && view.getX() < centreX && view.getX() + view.getWidth() > centreX) {
                        currentCentreItem = i;
                        break;
                    }
                }

                for (int i = 0; i < childCount; i++) {
                    galleryViewHolder.dotsContainer.getChildAt(i).setSelected(currentCentreItem == i);
                }

            }
        });



    }

    /**
     * Clears the web view before loading because holders are reused, then loads the page with
     * device flags and binds the standard header last.
     */
    private void onInteractiveContentBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {

        WebViewHolder webViewHolder = (WebViewHolder) holder;

        InteractiveContentViewModel viewModel = (InteractiveContentViewModel) model;

        //Clear the previously loaded page
        webViewHolder.webView.loadUrl("about:blank");
        // The flags start the query string, or join the one getUrl already has.
        String url = viewModel.getUrl() + (viewModel.getUrl() != null && viewModel.getUrl().contains("?") ? "&" : "?") + "vtg_device=android&vtg_webview=1";
        // Example: page?id=3 becomes page?id=3&vtg_device=android&vtg_webview=1, and a URL with no
        // question mark gets one before the flags.
        loadInteractiveContent(webViewHolder.webView, webViewHolder.progressView, url, viewModel.getContentHeight());
        initializeFeedItemStandardElements(webViewHolder, viewModel);

    }

    /**
     * Only a non-null URL that URLUtil accepts is loaded; otherwise the web view is hidden. A
     * height of 0 means the model gave none, so the fixed interactive item size from resources is
     * used.
     */
    private void loadInteractiveContent(WebView webView, View progressView, String url, int itemHeight) {

        if (url != null && URLUtil.isValidUrl(url)) {
            if (itemHeight != 0) {
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            } else {
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (webView.getContext().getResources().getDimension(R.dimen.feed_interactive_const_item_size))));
            }

            webView.setVisibility(View.VISIBLE);
            // JavaScript is turned on before loading so script-driven pages can run; the progress
            // client is attached right after the load call.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            setWebViewProgress(webView, progressView);

        } else {
            webView.setVisibility(View.GONE);
        }

    }

    /**
     * Social rows follow the same reset, load and header order as interactive rows, but their URL
     * is passed unchanged to a service-specific loader.
     */
    private void onSocialContentBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        WebViewHolder webViewHolder = (WebViewHolder) holder;
        SocialViewModel viewModel = (SocialViewModel) model;

        //Clear the previously loaded page
        webViewHolder.webView.loadUrl("about:blank");
        loadWebViewUrl(webViewHolder.webView, webViewHolder.progressView, viewModel, viewModel.getContentHeight());
        initializeFeedItemStandardElements(webViewHolder, viewModel);

    }

    /**
     * Same validation and height rule as loadInteractiveContent, falling back to the social item
     * size; loading goes through loadSocialURL.
     */
    private void loadWebViewUrl(WebView webView, View progressView, SocialViewModel viewModel, int itemHeight) {

        String url = viewModel.getUrl();
        if (url != null && URLUtil.isValidUrl(url)) {
            if (itemHeight != 0) {
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            } else {
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (webView.getContext().getResources().getDimension(R.dimen.feed_const_item_size))));
            }

            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            loadSocialURL(webView, viewModel);
            setWebViewProgress(webView, progressView);

        } else {
            webView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the progress view while a page loads and hides it on finish or on an error; after
     * finishing, the web view is asked to lay out again so its size can follow the loaded content.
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
                webView.requestLayout();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Chooses the embed loader by substring: Twitter first, then Instagram, then Facebook, and any
     * other URL loads directly. A URL matching more than one substring uses the first match.
     */
    private void loadSocialURL(WebView webView, SocialViewModel viewModel) {

        String url = viewModel.getUrl();
        if (url != null) {
            if (url.contains(SOCIAL_TWITTER_URL)) {
                viewModel.loadTwitterEmbeddedData(webView, url);
            } else {
                if (url.contains(SOCIAL_INSTAGRAM_URL)) {
                    viewModel.loadInstagramEmbeddedData(webView, url);
                } else if (url.contains(SOCIAL_FACEBOOK_URL)) {
                    viewModel.loadFacebookData(webView, url);
                } else {
                    webView.loadUrl(url);
                }
            }

        }

    }

    /**
     * Dated podcast rows add day, month, title and text to the standard header, plus a remind-me
     * toggle, a tappable picture and a link button.
     */
    private void onPodcastWithDateViewBind(BaseFeedViewHolder holder, FeedItemBaseViewModel model) {
        FeedPodcastWithDateViewHolder podcastWithDateViewHolder = (FeedPodcastWithDateViewHolder) holder;
        FeedPodcastWithDateViewModel viewModel = (FeedPodcastWithDateViewModel) model;

        String pushTag = viewModel.getPushTag();

        initializeFeedItemStandardElements(podcastWithDateViewHolder, viewModel);

        //*****FIELDS*****
        //Day Of Month
        podcastWithDateViewHolder.dayOfMonth.setText(viewModel.getDayOnMonth());
        //Month
        podcastWithDateViewHolder.month.setText(viewModel.getMonth());
        //Title
        podcastWithDateViewHolder.title.setText(viewModel.getTitle());
        //ContentsText
        podcastWithDateViewHolder.contentsText.setText(viewModel.getContentsText());

        //Remind me button
        if (viewModel.isRemindButtonVisible()) {

            // A reminder counts as set when the push tag is registered or a local notification
            // exists for the content ID, the same test isRemainderSet makes.
            boolean isPushRegistered = PushHandler.getInstance().isRegisteredFor(pushTag);
            boolean doesLocalNotificationExist = localNotificationManager.isNotificationSet(viewModel.getContentId());
            boolean isRegisteredOnServer = isPushRegistered || doesLocalNotificationExist;

            podcastWithDateViewHolder.remindMeButton.setVisibility(View.VISIBLE);
            setUpReminderButton(podcastWithDateViewHolder.remindMeTextButton, podcastWithDateViewHolder.remindMeButton, isRegisteredOnServer);
        } else {
            // INVISIBLE keeps the button's space in the layout; its click listener is still set
            // below.
            podcastWithDateViewHolder.remindMeButton.setVisibility(View.INVISIBLE);

        }

        //**IMAGE URLS**
        //Picture
        if (podcastWithDateViewHolder != null && podcastWithDateViewHolder.picture != null && podcastWithDateViewHolder.picture.getContext() != null) {
            Glide.with(podcastWithDateViewHolder.picture.getContext()).load(ImageHelper.prepareGlideUrl(viewModel.getPictureUrl())).apply(new RequestOptions().placeholder(ImageHelper.prepareImageCircleProgress(podcastWithDateViewHolder.picture.getContext()))).into(podcastWithDateViewHolder.picture);
        }

        // The tap handler gets the full-size picture URL.
        String[] ids = new String[1];
        ids[0] = viewModel.getPictureFullSizeUrl();
        ImageHelper.addImageClickListener(podcastWithDateViewHolder.picture, ids, null, null);

        //**BUTTONS***
        podcastWithDateViewHolder.remindMeButton.setOnClickListener((view) -> updateRemainder(podcastWithDateViewHolder, viewModel));

        // Opens the web link with a view intent only when URLUtil accepts it; otherwise the tap
        // does nothing.
        podcastWithDateViewHolder.iAmInterestedButton.setOnClickListener((view) -> {
            String tag = viewModel.getWebLink();
            if (URLUtil.isValidUrl(tag)) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(tag));
                podcastWithDateViewHolder.iAmInterestedButton.getContext().startActivity(i);
            }
        });
    }

    /**
     * Toggles the reminder: the follow manager is asked to store the opposite of the current
     * state, and only when it returns true is the local notification changed and the button
     * redrawn. The context comes from likeButton, so that view must exist.
     */
    private void updateRemainder(FeedPodcastWithDateViewHolder podcastWithDateViewHolder, FeedPodcastWithDateViewModel viewModel) {

        String tag = viewModel.getPushTag();
        boolean isPushRegistered = isRemainderSet(tag, viewModel.getContentId());

        if (dataManager.getLikesFollowManager().addFollowStatus(podcastWithDateViewHolder.likeButton.getContext(), new LikeItemModel(tag, !isPushRegistered))) {
            if (isPushRegistered) {
                localNotificationManager.removeLocalNotification(viewModel.getContentId());
            } else {
                // True when the start time is still ahead of now. Example: a start one hour away
                // schedules a local notification; a start already past schedules none, so the
                // redrawn button then reflects only the push registration.
                boolean podcastIsOnAir = viewModel.getStartData() > Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
                if (podcastIsOnAir) {
                    addLocalRemainder(viewModel.getContent(), viewModel.getTitle(), viewModel.getStartData());
                }
            }
            // State is read again rather than assumed, so the button matches what was actually
            // stored.
            setUpReminderButton(podcastWithDateViewHolder.remindMeTextButton, podcastWithDateViewHolder.remindMeButton, isRemainderSet(tag, viewModel.getContentId()));
        }
    }

    /**
     * Either a push registration for the tag or a local notification for the content ID is enough.
     */
    private boolean isRemainderSet(String tag, int contentId) {

        boolean doesLocalNotificationExist = localNotificationManager.isNotificationSet(contentId);

        return PushHandler.getInstance().isRegisteredFor(tag) || doesLocalNotificationExist;
    }

    /**
     * Builds reminder data with the content's ID, the given title, the content itself and a fixed
     * content type, then schedules it at startData.
     */
    private void addLocalRemainder(Content content, String title, long startData) {
        RemainderData data = new RemainderData();
        data.setContentId(content.getId());
        data.setContentName(title);
        data.setContent(content);
        data.setContentType(1);

        localNotificationManager.addLocalNotification(data, startData);
    }

    /**
     * Set state shows reminder_set text in white on a blue rounded background; unset state shows
     * remind_me text in theme blue on a white bordered background.
     */
    private void setUpReminderButton(TextView remindMeTextButton, View remindMeButton, boolean shouldBeSet) {
        String text = remindMeTextButton.getContext().getString(shouldBeSet ? R.string.reminder_set : R.string.remind_me);
        int backgroundResource = shouldBeSet ? R.drawable.rounded_blue_button : R.drawable.rounded_white_button_with_border;
        int textColor = ContextCompat.getColor(remindMeTextButton.getContext(),
                shouldBeSet ? R.color.colorPureWhite : R.color.appThemeBlueText);
        remindMeTextButton.setText(text);
        remindMeTextButton.setTextColor(textColor);
        remindMeButton.setBackground(remindMeButton.getContext().getResources().getDrawable(backgroundResource));
    }

    /**
     * Requests recommendations for a fixed page URL and widget ID. On success the list and the
     * request are replaced and every row is rebound; on failure nothing changes, so with the empty
     * starting list recommendation rows stay unfilled.
     */
    private void getOutbrainRecommendations() {
        OBRequest request = new OBRequest("https://www.radio-site.example/", "SDK_3");

        Outbrain.fetchRecommendations(request, new RecommendationsListener() {
            @Override
            public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse responseObject) {
                outbrainRecommendations = responseObject.getAll();
                lastOBRequest = request;
                notifyDataSetChanged();

            }

            @Override
            public void onOutbrainRecommendationsFailure(Exception exception) {
                //The failure could reflect a network issue or an internal SDK failure
            }
        });
    }

    /**
     * Sets the global Prebid server host and account on each call, then replaces adUnit with a
     * banner unit of the requested size. The two sizes checked are the medium rectangle, 300 by
     * 250, and the banner, 320 by 50, passed by the two ad binds; any other size takes the last
     * branch.
     */
    private void setupPBBanner(int width, int height) {

        PrebidMobile.setPrebidServerHost(Host.APPNEXUS);

        PrebidMobile.setPrebidServerAccountId("YOUR_PREBID_ACCOUNT_ID");


        PrebidMobile.setStoredAuctionResponse("");


        if (width == 300 && height == 250) {

            adUnit = new BannerAdUnit("YOUR_PREBID_CONFIG_ID", width, height);


        } else if (width == 320 && height == 50) {

            adUnit = new BannerAdUnit("YOUR_PREBID_CONFIG_ID", width, height);


        } else {

            adUnit = new BannerAdUnit("YOUR_PREBID_CONFIG_ID", width, height);

        }


    }


}
