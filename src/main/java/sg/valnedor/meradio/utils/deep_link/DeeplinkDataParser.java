package sg.valnedor.meradio.utils.deep_link;

import android.net.Uri;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.deep_link.DeeplinkData;

public class DeeplinkDataParser {

  private DataManager dataManager;

  private final int WEB_LINK_EPISODE_LINK_SIZE = 7;
  private final int WEB_LINK_CONTENT_BLOCK_LINK_SIZE = 6;

  public DeeplinkDataParser(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  /**
   * Parse deep link data
   * @param data deep link data
   * @return deep link data model
   */
  public DeeplinkData parseDeeplinkDataFromUrl(Uri data) {
    DeeplinkData deeplinkData = new DeeplinkData();
    if(data != null){
      String link = data.toString();
      // Resolve id from deep link, web link or beta link
      if(link.contains(PushHandler.DEEPLINK_TAG)){
        // A missing "id" parameter gives a null name, so the type stays unset.
        deeplinkData.setName(data.getQueryParameter("id"));
      } else if (link.contains(PushHandler.WEBLINK_TAG) || link.contains(PushHandler.WEBLINK_TAG_UA)) {
        deeplinkData.setName(getIdDataFormWebLink(link));
      } else if(link.contains(PushHandler.BETALINK_TAG)){
        deeplinkData.setName(getIdDataFormWebLink(link));
      }
      // Generate type
      if(deeplinkData.getName() != null) {
        // Content block is checked before radio because such links also contain the radio tag.
        // Episode is checked before playlist for the same reason.
        if (isContentBlockLink(link)) {
          deeplinkData.setType(5);
        } else if(link.contains(PushHandler.RADIO_DEEPLINK_TAG)){
          deeplinkData.setType(1);
        } else if (isEpisodeLink(link)) {
          deeplinkData.setType(3);
        } else if (link.contains(PushHandler.PODCAST_PLAYLIST_DEEPLINK_TAG)) {
          deeplinkData.setType(2);
        } else if (link.contains(PushHandler.PODCAST_CATEGORY_DEEPLINK_TAG)) {
          deeplinkData.setType(4);
        } else if(link.contains(PushHandler.EVENT_DEEPLINK_TAG)){
          deeplinkData.setType(6);
        }
      }
    }

    return deeplinkData;
  }

  /* Private methods */

  /**
   * Check is episode link
   * @param link link string
   * @return true - yes, false - no
   */
  private boolean isEpisodeLink(String link){
    return link.contains(PushHandler.PODCAST_EPISODE_DEEPLINK_TAG) || (link.contains(PushHandler.PODCAST_PLAYLIST_DEEPLINK_TAG)
        && link.split("/").length == WEB_LINK_EPISODE_LINK_SIZE);
  }

  /**
   * Check is content block link
   * @param link link string
   * @return true - yes, false - no
   */
  private boolean isContentBlockLink(String link){
    if(link.contains(PushHandler.RADIO_DEEPLINK_TAG)){
      // For app deep links, a radio link without the station tag counts as a content block. Web
      // links are judged by part count.
      if(link.contains(PushHandler.DEEPLINK_TAG)){
        if(link.contains(PushHandler.STATION_DEEPLINK_TAG)){
          return false;
        } else{
          return true;
        }
      } else if(link.split("/").length == WEB_LINK_CONTENT_BLOCK_LINK_SIZE){
        return true;
      }
    }
    return false;
  }

  /**
   * Generate id string from web link
   * @param link web link string
   * @return id string
   */
  private String getIdDataFormWebLink(final String link){
    // Trailing empty parts are dropped, so the last non-empty segment is used.
    final String[] splittedLink = link.split("/");
    String name = splittedLink[splittedLink.length - 1];
    // The query is removed from the radio web id before it is mapped through the data manager.
    if(link.contains(PushHandler.RADIO_DEEPLINK_TAG) && !isContentBlockLink(link)){
      name = name.split("\\?")[0];
      name = getRadioId(name);
    } else if(link.contains(PushHandler.PODCAST_CATEGORY_DEEPLINK_TAG)){
      name = getCategoryId(name);
    } else {
      // The id is the text after the last hyphen in the whole link, with any query removed.
      // ".../some-title-123?x=1" gives "123", and a link with no hyphen gives the whole link.
      String[] splittedValue = link.split("-");
      String id = splittedValue [splittedValue .length - 1];
      if(id.contains("?")){
        id = id.split("\\?")[0];
        name = id;
      } else {
        name = splittedValue[splittedValue.length - 1];
      }
    }
    return name;
  }

  /**
   * Get radio id
   * @param webId web id string
   * @return radio id string
   */
  private String getRadioId(String webId) {
    return dataManager.getRadioDataManager().getRadioStationIdByWebId(webId);
  }

  /**
   * Get category id
   * @param webId web id string
   * @return category id string
   */
  private String getCategoryId(String webId) {
    return dataManager.getPodcastDataManager().getCategoryIdByWebId(webId);
  }
}
