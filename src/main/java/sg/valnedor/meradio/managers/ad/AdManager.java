/*
 * Picks Google Mobile Ads unit paths for banners and interstitials and runs the interstitial flow.
 * Page and station paths come from AdPageData objects, and a station name is matched to a station
 * entry by its digits, falling back to the Home feed. showInterstitialAd sets up a Prebid
 * interstitial unit, connects a PublisherInterstitialAd to the caller's InterstitialAdCallback,
 * and asks Prebid for demand before loading. The ad unit and interstitial live in fields that each
 * call replaces, so those fields always belong to the latest request.
 */
package sg.valnedor.meradio.managers.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.prebid.mobile.AdUnit;
import org.prebid.mobile.Host;
import org.prebid.mobile.InterstitialAdUnit;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.ResultCode;

import sg.valnedor.meradio.callbacks.InterstitialAdCallback;

public class AdManager {

    public static final int AD_VISIBLE_TIME_LEADERBAORD = 10 * 1000; //milliseconds
    public static final String TEST_DEVICE_ID = "5BFE7574E5A62E18919097F97655CD56";
    private final String TEST_BANNER_ID = "/6499/example/banner";
    private final String TEST_INTERSTITIAL_ID = "/6499/example/interstitial";
    private final String INTERSTITIAL_EGP_ID = "/4654/MeRadioApp-android/Epg/na/na/splash";
    private final String INTERSTITIAL_SPLASH_ID = "/4654/MeRadioApp-android/start/na/na/splash";
    AdManager adManager;
    int refreshCount;
    ResultCode resultCode;
    AdUnit adUnit;
    private PublisherInterstitialAd adPublisher;
    /**
     * Fallback entry: unknown, empty or digitless station names and the FEED interstitial all
     * resolve to the Home paths.
     */
    private final AdPageData mainFeed = new AdPageData("Home", "/4654/MeRadioApp-android/Home");
    private final AdPageData mainEvents  = new AdPageData("Events", "/4654/MeRadioApp-android/Events");
    private final AdPageData mainPodcasts  = new AdPageData("podcasts", "/4654/MeRadioApp-android/podcasts");


    /**
     * Searched in this order by getAdIdsForRadiostation, so when the digits of a name fit several
     * entries the earlier one wins.
     */
    private final AdPageData[] radioStations = {
            new AdPageData("Class95", "/4654/MeRadioApp-android/Class95"),
            new AdPageData("987", "/4654/MeRadioApp-android/987"),
            new AdPageData("Gold905", "/4654/MeRadioApp-android/Gold905"),
            new AdPageData("Symphony924", "/4654/MeRadioApp-android/Symphony924"),
            new AdPageData("938Now", "/4654/MeRadioApp-android/938Now"),
            new AdPageData("Yes933", "/4654/MeRadioApp-android/Yes933"),
            new AdPageData("Capital958", "/4654/MeRadioApp-android/Capital958"),
            new AdPageData("Love972", "/4654/MeRadioApp-android/Love972"),
            new AdPageData("Ria897", "/4654/MeRadioApp-android/Ria897"),
            new AdPageData("Warna942", "/4654/MeRadioApp-android/Warna942"),
            new AdPageData("Oli968", "/4654/MeRadioApp-android/Oli968")

    };


    /**
     * This overload shows the interstitial with no station name.
     */
    public void showInterstitialAd(Context context, final InterstitialAdType type, final InterstitialAdCallback callback) {
        // With an empty name, a RADIO type resolves to the Home splash path through the mainFeed
        // fallback.
        showInterstitialAd(context, type, "", callback);

    }

    /**
     * Sets up a Prebid unit, builds the interstitial, and only then fetches demand and loads it.
     * loadInterstitial needs both adUnit and adPublisher, so this order must stay. onAdLoaded
     * shows the ad at once, and both a failed load and a close end in onClose.
     */
    public void showInterstitialAd(Context context, final InterstitialAdType type, final String radioStationName, final InterstitialAdCallback callback) {
        setupPBInterstitial();
        adPublisher = new PublisherInterstitialAd(context);
        adPublisher.setAdUnitId(getInterstitialAdId(type, radioStationName));
        adPublisher.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int loadAdErrorCode) {
                // A failed load reports only onClose, so callers can see onClose without a
                // preceding onOpen.
                callback.onClose();
            }

            @Override
            public void onAdLoaded() {
                // show is requested before onOpen is called.
                adPublisher.show();
                callback.onOpen();

            }

            @Override
            public void onAdClosed() {
                callback.onClose();
            }
        });
        loadInterstitial();
    }

    private void setupPBInterstitial() {
        PrebidMobile.setPrebidServerHost(Host.APPNEXUS);
        PrebidMobile.setPrebidServerAccountId("YOUR_PREBID_ACCOUNT_ID");
        PrebidMobile.setStoredAuctionResponse("");

        adUnit = new InterstitialAdUnit("YOUR_PREBID_CONFIG_ID");
    }

    private void loadInterstitial() {



        final PublisherAdRequest request = new PublisherAdRequest.Builder().build();

        // The interstitial is loaded with the same request object given to fetchDemand, once
        // Prebid completes, whatever ResultCode it reports.
        adUnit.fetchDemand(request, new OnCompleteListener() {
            @Override
            public void onComplete(ResultCode resultCode) {
                adPublisher.loadAd(request);
            }
        });
    }

    public String getLeaderBoardAd(String radioStationName) {
        // isStaging switches every id getter to the example test units; as written it returns
        // false, so the real paths are used.
        if (isStaging()) return TEST_BANNER_ID;

        return getAdIdsForRadiostation(radioStationName).getLeaderboardId();
    }

    public String getImuForRadioStation(String radioStationName, int refreshCount) {
        if (isStaging()) return TEST_BANNER_ID;

        // refreshCount picks one of the six imu slots modulo six, as AdPageData.getImus does.
        return getAdIdsForRadiostation(radioStationName).getImus(refreshCount);
    }

    public String getImuForEvents( int refreshCount) {
       if (isStaging()) return TEST_BANNER_ID;

        return mainEvents.getImus(refreshCount);
    }

    public String getImuForPodcasts( int refreshCount) {
        if (isStaging()) return TEST_BANNER_ID;

        return mainPodcasts.getImus(refreshCount);
    }

    private String getInterstitialAdId(InterstitialAdType type, String radioStationName) {
        if (isStaging()) return TEST_INTERSTITIAL_ID;

        // FEED reaches the default branch and gets the Home splash path,
        // /4654/MeRadioApp-android/Home/na/na/splash.
        switch (type) {
            case EPG:
                return INTERSTITIAL_EGP_ID;
            case SPLASH:
                return INTERSTITIAL_SPLASH_ID;
            case RADIO:
                return getAdIdsForRadiostation(radioStationName).getSplashId();
            default:
                return mainFeed.getSplashId();
        }
    }

    /**
     * Keeps only the digits of the name and returns the first station whose lowercased name
     * contains them. For example "Capital 958" gives "958" and matches Capital958, while "95"
     * matches Class95 before Capital958 because Class95 comes first; "Symphony" has no digits and
     * returns mainFeed.
     */
    private AdPageData getAdIdsForRadiostation(String radioStationName) {
        if (radioStationName == null || radioStationName.isEmpty()) return mainFeed;

        String searchableName = radioStationName.replaceAll("\\D+", "");
        if (searchableName.isEmpty()) return mainFeed;

        for (AdPageData station : radioStations) {
            if (station.getStationName().toLowerCase().contains(searchableName)) {
                return station;
            }
        }

        return mainFeed;
    }

    private boolean isStaging() {
        return false;
    }
}
