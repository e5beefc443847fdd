/*
 * Wraps the UAirship channel's tag set, so features can follow or unfollow topics by adding and
 * removing push tags, and it holds the shared deeplink path, host and query-parameter names. One
 * eager instance is reached through getInstance; every tag call reads the channel tags afresh and
 * writes only when the tag set would change.
 */
package sg.valnedor.meradio.managers.notifications;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

public class PushHandler {
    private static final PushHandler instance = new PushHandler();
    /**
     * Read when the class loads, since the single instance is built eagerly.
     */
    private PushManager pushManager = UAirship.shared().getPushManager();

    public final static int DEEPLINK_TYPE_NONE = 0;
    public final static int DEEPLINK_TYPE_RADIO = 1;
    public final static int DEEPLINK_TYPE_PODCAST = 2;
    public final static int DEEPLINK_TYPE_EPISODE = 3;
    public final static int DEEPLINK_TYPE_CATEGORY = 4;
    public final static int DEEPLINK_TYPE_CONTENT_BLOCK = 5;
    public final static int DEEPLINK_TYPE_EVENT = 6;

    /**
     * These strings are public and not final, so any caller can change them at runtime.
     */
    public  static String DEEPLINK_AUTOPLAY_TYPE_RADIO = "0";

    public  static String DEEPLINK_TAG = "deeplink";
    public  static String STATION_DEEPLINK_TAG="/station";
    public  static String RADIO_DEEPLINK_TAG="/radio";
    public  static String PODCAST_CATEGORY_DEEPLINK_TAG="/category";
    public  static String PODCAST_PLAYLIST_DEEPLINK_TAG="/playlist";
    public  static String PODCAST_EPISODE_DEEPLINK_TAG="/episode";
    public  static String EVENT_DEEPLINK_TAG="/event";
    public  static String LOGIN_TAG="/login";


    public  static String TRACKING_LINK_TAG = "https://link.radioapp.example";
    public  static String TRACKING_LINK_TAG_="http://link.radioapp.example";
    public  static String WEBLINK_TAG = "https://www.listenapp.example";

    public  static String WEBLINK_TAG_UA = "https://listenapp.example";
    public  static String BETALINK_TAG = "https://beta.listenapp.example";

    public  static String PLAYLIST_PARAMETER = "pl";
    public  static String EPISODE_PARAMETER = "ep";
    public  static String STATION_PARAMETER = "st";
    /**
     * Format patterns: String.format with category id 12 gives "pushtag_podcastcategory_12", and
     * with two arguments the second pattern joins them with an underscore.
     */
    public  static String CATEGORY_PUSH_TAG ="pushtag_podcastcategory_%s";
    public  static String SONG_ID_PUSH_TAG = "%s_%s";

    public static PushHandler getInstance(){
        return instance;
    }

    private PushHandler() {
    }


    public void add(String tag){
        // A tag is written only if it is missing, so repeated follows cost no channel edit.
        if(!UAirship.shared().getChannel().getTags().contains(tag)){
            UAirship.shared().getChannel().editTags().addTag(tag).apply();
        }
    }

    public void remove(String tag){
        if(UAirship.shared().getChannel().getTags().contains(tag)){
            UAirship.shared().getChannel().editTags().removeTag(tag).apply();
        }
    }

    public boolean isRegisteredFor(String tag){
        if(UAirship.shared().getChannel().getTags().contains(tag)){
            return true;
        }
        return false;
    }

    public void clearFollows(){
        // Each present tag is removed with its own edit, which leaves the channel with no tags.
        for(String tag:UAirship.shared().getChannel().getTags()){
            remove(tag);
        }
    }
}
