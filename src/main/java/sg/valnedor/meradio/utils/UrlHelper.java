package sg.valnedor.meradio.utils;

import android.content.Context;

import java.io.File;

public class UrlHelper {

  private static final String RADIO_STATION_SUFFIX = "_SC";
  private static final String RADIO_STATION__AAC_SUFFIX = ".aac";

  /**
   * @param url radio url
   * @return url with domain path
   */
  public static String prepareUrl(String url) {
    if (url != null) {
      // Any url containing "http" anywhere is returned unchanged. Other values are appended
      // directly to the base domain, so a relative path needs its own leading slash.
      if (url.contains("http")) {
        return url;
      }
      return String.format("%s%s", "https://data.radio-app.example", url);
    }
    // A null url gives an empty string, not null.
    return "";
  }

  /**
   * @param context  any context
   * @param activeId podcast db id
   * @param fileName file name
   * @return offline link
   */
  public static String getOfflinePodcastPath(Context context, int activeId, int fileName) {
    // Builds "<dir>/<activeId> <fileName>.mp3" with a space between the ids. For example, 12 and 5
    // give "12 5.mp3".
    return context.getExternalFilesDir(null) + File.separator + activeId + " " + fileName + ".mp3";
  }

  /**
   * Prepare URL for requesting upcoming songs
   *
   * @param radioStationId radio station id
   * @return URL string
   */
  public static String prepareUpcomingSongsUrl(String radioStationId) {
    // Only the text before the first dot is kept, so "ABC.aac" becomes "ABC". A value made only of
    // dots splits into no parts and is used as given.
    String[] idParts = radioStationId.split("\\.");
    if (idParts.length > 0) {
      radioStationId = idParts[0];
    }
    return String.format(
        "http://np.tritondigital.com/public/nowplaying?mountName=%s&numberToFetch=100&eventType=track",
        radioStationId);
  }

  /**
   * Get radio id string
   *
   * @param url url string
   * @return radio station id
   */
  public static String getRadioStationIdFromStreamUrl(String url) {
    if (url != null) {
      String[] urlParts = url.split("/");
      if (urlParts.length > 0) {
        String lastPart = urlParts[urlParts.length - 1];
        // Only one suffix is removed, with "_SC" tried first. ".../ABC_SC" and ".../ABC.aac" both
        // give "ABC". Trailing empty parts are dropped by split, so a trailing slash still yields
        // the last name.
        if (lastPart.endsWith(RADIO_STATION_SUFFIX)) {
          return lastPart.substring(0, lastPart.length() - RADIO_STATION_SUFFIX.length());
        }
        return lastPart.endsWith(RADIO_STATION__AAC_SUFFIX) ? lastPart
            .substring(0, lastPart.length() - RADIO_STATION__AAC_SUFFIX.length()) : lastPart;
      }
    }
    return "";
  }

  /**
   * Generate SBM url
   *
   * @param radioUrl url
   * @param sbmId    sbm id
   * @return Generated url
   */
  public static String generateSbmUrl(String radioUrl, String sbmId) {
    String preparedUrl = UrlHelper.prepareUrl(radioUrl);
    if (preparedUrl.endsWith(RADIO_STATION_SUFFIX)) {
      preparedUrl = preparedUrl.substring(0, preparedUrl.length() - RADIO_STATION_SUFFIX.length());
    }
    if (preparedUrl.endsWith(RADIO_STATION__AAC_SUFFIX)) {
      preparedUrl =
          preparedUrl.substring(0, preparedUrl.length() - RADIO_STATION__AAC_SUFFIX.length());
    }
    return String.format("%s_SBM?sbmid=%s", preparedUrl, sbmId);
  }

  /**
   * @param preparedUrl radio url
   * @param sbmId       sbm id
   * @return url with sbmid parameter
   */
  public static String generateRadioStreamUrl(String preparedUrl, String sbmId) {
    preparedUrl = UrlHelper.prepareUrl(preparedUrl);
    // A null or empty sbmId leaves the url without a query.
    if (sbmId != null && !sbmId.isEmpty()) {
      return String.format("%s?sbmid=%s", preparedUrl, sbmId);
    }
    return preparedUrl;
  }

  /**
   * @param urlInPls plain to string url
   * @return link string
   */
  public static String getUrlFromPLSFile(String urlInPls) {
    // Handles both Unix and Windows line endings
    String[] lines = urlInPls.split("\\r?\\n");
    if (lines.length > 1) {
      String[] urlParts = lines[1].split("=", 2);
      if (urlParts.length > 1) {
        return urlParts[1];
      }
    }
    return "";
  }

  /**
   * Prepare song title and artist for a song request
   *
   * @param song song title param
   * @param artist song artist param
   * @return request song param
   */
  public static String prepareRequestSongAndTitle(String song, String artist) {
    // Parenthesised text is removed before lowercasing, so only an uppercase "(FT" is stripped.
    // "Song (Live)" with "Artist" gives "song  artist", and the inner double space stays.
    return String.format("%s %s", song, artist)
        .replaceAll("[&?*]", " ")
        .replaceAll("\\(.*?\\)", "")
        .replaceAll("\\(FT", "")
        .toLowerCase()
        .trim();
  }
}
