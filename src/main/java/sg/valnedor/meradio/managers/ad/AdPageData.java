/*
 * Builds ad unit paths for one page or station by appending fixed suffixes to its base path, for
 * example base "/4654/MeRadioApp-android/Home" plus "/na/na/leaderboard1".
 */
package sg.valnedor.meradio.managers.ad;

public class AdPageData {


      private final String SUFFIX_SPLASH = "/na/na/splash";


    private final String SUFFIX_LEADERBOARD = "/na/na/leaderboard1";


    private final String[] SUFFIX_IMUS = new String[] {
            "/na/na/imu1",
            "/na/na/imu2",
            "/na/na/imu3",
            "/na/na/imu4",
            "/na/na/imu5",
            "/na/na/imu6"


    };

    private String stationName;
    private String baseUrl;

    public AdPageData(String stationName, String baseUrl) {
        this.stationName = stationName;
        this.baseUrl = baseUrl;
    }

    public String getStationName() {
        return stationName;
    }

    public String getSplashId() {
        return prepareUrl(SUFFIX_SPLASH);
    }



    public String getLeaderboardId() {
        return prepareUrl(SUFFIX_LEADERBOARD);
    }

    public String getImus( int refreshCount) {
        // Example: refreshCount 7 gives 7 % 6 = 1, so "/na/na/imu2"; a negative count such as -1
        // gives a negative remainder and throws ArrayIndexOutOfBoundsException.
        return prepareUrl(SUFFIX_IMUS[refreshCount % SUFFIX_IMUS.length]);
    }

    private String prepareUrl(String urlSuffix) {
        return this.baseUrl + urlSuffix;
    }

}
