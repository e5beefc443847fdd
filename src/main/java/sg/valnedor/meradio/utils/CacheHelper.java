/*
 * Stores the app's local state in one private SharedPreferences file: cached content lists,
 * podcast progress, settings, queues, downloads, search history, flags and counters. Structured
 * values are turned into JSON with a single Gson instance and saved under string keys. Each getter
 * reads and parses the stored JSON again, and each setter overwrites the whole value. The
 * podcast-progress helpers work by read-modify-write: they load the full indicator list, change or
 * append one entry, then save the list back. String keys are stored with the package name in
 * front, while boolean and int keys are stored exactly as given.
 */
package sg.valnedor.meradio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import sg.valnedor.meradio.models.algoliasearch.AlgoliaSearchResult;
import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.models.cache.LastPlayedMedia;
import sg.valnedor.meradio.models.cache.LocalNotificationsData;
import sg.valnedor.meradio.models.cache.LocalPodcatsIndicatorData;
import sg.valnedor.meradio.models.cache.PlaylistQueue;
import sg.valnedor.meradio.models.cache.PodcastIndicatorDataParent;
import sg.valnedor.meradio.models.cache.SettingsData;
import sg.valnedor.meradio.models.cache.SwitchOffCacheData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.ContentData;

public class CacheHelper {

    /**
     * These private keys go through setString/getString/removeString, which put the package name
     * in front of them, so the stored key is the package name followed directly by the key. Keys
     * used with setBoolean or setInt are stored without that prefix.
     */
    private final String KEY_CACHE_RADIO_DATA = "cache_radio_data";
    private final String KEY_CACHE_PODCAST_DATA = "cache_podcast_data";
    private final String KEY_LAST_PLAYED_MEDIA = "last_played_media";
    private final String KEY_SETTINGS = "player_settings";
    private final String KEY_PODCAST_QUEUE = "podcast_queue_data_new";
    private final String KEY_DOWNLOADED_DATA = "podcast_downloaded_data_new";
    private final String KEY_FIRST_APP_RUN = "first_run_app";
    private final String KEY_TOKEN = "logintoken";
    private final String KEY_RUN_COUNTER = "run_counter";
    private final String KEY_LOCAL_REMINDERS = "local_remainders";
    private final String KEY_CXENSE_UID = "cxense_iud";
    private final String KEY_ALARM_DATA = "cache_alarm_data";
    private final String KEY_SWITCH_OFF_DATA = "cache_stop_playing_data";
    private final String KEY_OPENED_PODCASTS = "cache_opened_podcasts";
    private final String KEY_FORCEUPDATED_SETTINGS_AUTOPLAY_v406 = "forceupdated_settings_autoplay_v406";
    private static final String KEY_LOTAME_ID = "LotameID";
    private static final String KEY_LOTAME_PID = "pidValue";
    private static final String KEY_LOTAME_ID_ABBR = "AbbrValue";
    private final String KEY_LAST_VERSIONCODE = "last_versioncode";
    private final String KEY_LOCAL_PODCAST_INDICATOR = "local_podcast_indicator_data";
    private final String KEY_SEARCH_HISTORY = "search_history";
    private final String INITIAL_APP_LOAD = "INITIAL_APP_LOAD";
    /**
     * These public keys are the values callers pass to setOnBardingItemDisplayed. They are stored
     * as plain boolean keys, with no package prefix.
     */
    public static final String KEY_ONBOARDING_RADIO = "onboarding_radio";
    public static final String KEY_ONBOARDING_PODCAST = "onboarding_podcast";
    public static final String KEY_ONBOARDING_FEED = "onboarding_feed";
    public static final String KEY_ONBOARDING_EVENTS = "onboarding_evetns";
    public static final String KEY_ONBOARDING_SETTINGS = "onboarding_settings";
    public static final String KEY_ONBOARDING_RADIO_PLAYER = "onboarding_radio_player";
    public static final String KEY_ONBOARDING_PODCAST_PLAYER = "onboarding_podcast_player";

    /**
     * These two fields are only held in memory and are never written to preferences. Each new
     * CacheHelper starts them at -1 again.
     */
    private int onBoardingRadioHintView = -1;
    private int onBoardingPodcastHintView = -1;

    private Gson gson;

    private SharedPreferences reader;

    private String packageName;

    /**
     * The preferences file is named after the package, and the same package name is later used as
     * the prefix for string keys. Two instances built from contexts of the same package therefore
     * read and write the same entries.
     */
    public CacheHelper(Context context) {
        gson = new Gson();
        reader = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        packageName = context.getPackageName();
    }

    /**
     * An empty string means nothing has been stored yet. In that case a new default object is
     * returned and nothing is written, so repeated calls keep returning fresh defaults until
     * setAlarmData is called.
     */
    public AlarmCacheData getAlarmData() {
        String cacheData = getString(KEY_ALARM_DATA, "");

        if (!cacheData.isEmpty())
            return gson.fromJson(cacheData, AlarmCacheData.class);
        else {
            return new AlarmCacheData();
        }
    }

    /**
     * The object is serialized and replaces the stored JSON entirely. Fields that are missing from
     * the object are not merged with what was saved before.
     */
    public void setAlarmData(AlarmCacheData data) {
        String jsonData = gson.toJson(data);
        setString(KEY_ALARM_DATA, jsonData);
    }

    // region switch off data manipulation

    public SwitchOffCacheData getSwitchOffData() {
        String cacheData = getString(KEY_SWITCH_OFF_DATA, "");
        if (!cacheData.isEmpty())
            return gson.fromJson(cacheData, SwitchOffCacheData.class);
        else {
            return new SwitchOffCacheData();
        }
    }

    public void setSwitchOffData(SwitchOffCacheData data) {
        String jsonData = gson.toJson(data);
        setString(KEY_SWITCH_OFF_DATA, jsonData);
    }


    public LocalNotificationsData getLocalNotificationsData() {
        String jsonData = getString(KEY_LOCAL_REMINDERS, "");
        if (!jsonData.isEmpty()) {
            LocalNotificationsData notificationsData = gson.fromJson(jsonData, LocalNotificationsData.class);
            return notificationsData;
        } else {
            return new LocalNotificationsData();
        }
    }

    /**
     * This writes to the same key that getLocalNotificationsData reads, so it replaces the whole
     * notifications object, not only the ids.
     */
    public void setLocalRemainderIds(LocalNotificationsData notificationsData) {
        String jsonData = gson.toJson(notificationsData);
        setString(KEY_LOCAL_REMINDERS, jsonData);
    }

    /**
     * The whole list of per-episode indicator entries lives under one JSON value. Every helper
     * below starts from a fresh parse of it.
     */
    public PodcastIndicatorDataParent getLocalPodcatsIndicatorData() {
        String jsonData = getString(KEY_LOCAL_PODCAST_INDICATOR, "");
        if (!jsonData.isEmpty()) {
            PodcastIndicatorDataParent podcastIndicatorDataParent = gson.fromJson(jsonData, PodcastIndicatorDataParent.class);
            return podcastIndicatorDataParent;
        } else {
            return new PodcastIndicatorDataParent();
        }
    }

    public void setLocalPodcastIndicatorData(PodcastIndicatorDataParent localPodcastIndicatorData) {
        String jsonData = gson.toJson(localPodcastIndicatorData);
        setString(KEY_LOCAL_PODCAST_INDICATOR, jsonData);
    }

    /**
     * The timestamp is taken at call time and set as the entry's last-played date. Whether that
     * date is actually kept on an existing entry depends on the isFrom value handled in
     * addLocalPodcastIndicatorDataToCache.
     */
    public void addLocalPodcastData(String id, String title, double lastPlayedProgress, int isFrom, boolean isMarkedAsPlayed) {
        // getTimeInMillis returns epoch milliseconds, which do not depend on the time zone given
        // to the Calendar.
        long lastPlayedTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
        LocalPodcatsIndicatorData localPodcatsIndicatorData = new LocalPodcatsIndicatorData(id, title, lastPlayedTime, lastPlayedProgress, isMarkedAsPlayed);
        addLocalPodcastIndicatorDataToCache(localPodcatsIndicatorData, isFrom);
    }

    /**
     * This is a read-modify-write of the stored list. An unknown id is appended. A known id is
     * matched case-insensitively and only some fields are copied onto it, depending on the source
     * code. The list is then always saved back, even if nothing changed.
     */
    private void addLocalPodcastIndicatorDataToCache(LocalPodcatsIndicatorData currentPlayingItem, int isFromService) {
        PodcastIndicatorDataParent podcastIndicatorDataParent = getLocalPodcatsIndicatorData();
        List<LocalPodcatsIndicatorData> items = podcastIndicatorDataParent.getPodcastItem();
        // With an empty list there is nothing to match, so the item is added directly and the
        // existence check is skipped.
        if (items.size() > 0) {
            // This check parses the stored list again rather than scanning items. The result is
            // the same because nothing has been written since items was loaded.
            if (!isPodcastEpisodeAvailable(currentPlayingItem.getId())) {
                items.add(currentPlayingItem);
            } else {
                // sources 0 and 1 update the played date, 2 and 3 update the progress
                if (isFromService == 0 || isFromService == 1) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getId().equalsIgnoreCase(currentPlayingItem.getId())) {
                            items.get(i).setLastPlayedDate(currentPlayingItem.getLastPlayedDate());
                            items.get(i).setMarkedAsPlayed(currentPlayingItem.getIsMarkedAsPlayed());
                            break;
                        }
                    }
                } else if (isFromService == 2 || isFromService == 3) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getId().equalsIgnoreCase(currentPlayingItem.getId())) {
                            items.get(i).setLastPlayedProgress(currentPlayingItem.getLastPlayedProgress());
                            items.get(i).setMarkedAsPlayed(currentPlayingItem.getIsMarkedAsPlayed());
                            break;
                        }
                    }
                }

            }
        } else {
            items.add(currentPlayingItem);
        }
        // Saving here is what makes the change last. Changing the list without this call would be
        // lost on the next parse.
        setLocalPodcastIndicatorData(podcastIndicatorDataParent);
    }

    /**
     * Ids are compared with equalsIgnoreCase, so "EP1" and "ep1" count as the same episode. Each
     * getLocalPodcatsIndicatorData call in the condition and in the loop reads and parses the
     * stored JSON again.
     */
    public boolean isPodcastEpisodeAvailable(String itemId) {
        if (getLocalPodcatsIndicatorData() != null && getLocalPodcatsIndicatorData().getPodcastItem() != null && getLocalPodcatsIndicatorData().getPodcastItem().size() > 0) {
            for (int i = 0; i < getLocalPodcatsIndicatorData().getPodcastItem().size(); i++) {
                if (getLocalPodcatsIndicatorData().getPodcastItem().get(i).getId().equalsIgnoreCase(itemId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first entry whose id matches decides the result. An episode that is not stored, or an
     * empty list, gives false.
     */
    public boolean isPodcastEpisodeMarkedAsPlayed(String itemId) {
        if (getLocalPodcatsIndicatorData() != null && getLocalPodcatsIndicatorData().getPodcastItem() != null && getLocalPodcatsIndicatorData().getPodcastItem().size() > 0) {
            for (int i = 0; i < getLocalPodcatsIndicatorData().getPodcastItem().size(); i++) {
                if (getLocalPodcatsIndicatorData().getPodcastItem().get(i).getId().equalsIgnoreCase(itemId)) {
                    if(getLocalPodcatsIndicatorData().getPodcastItem().get(i).getIsMarkedAsPlayed()){
                        return true;
                    }else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The stored progress is a double, and the cast truncates it toward zero. For example, 42.9 is
     * returned as 42. A missing entry returns 0, which cannot be told apart from progress stored
     * as below 1.
     */
    public int getPodcastProgressDataById(String id) {
        if (getLocalPodcatsIndicatorData() != null && getLocalPodcatsIndicatorData().getPodcastItem() != null
                && getLocalPodcatsIndicatorData().getPodcastItem().size() > 0) {
            for (int i = 0; i < getLocalPodcatsIndicatorData().getPodcastItem().size(); i++) {
                if (getLocalPodcatsIndicatorData().getPodcastItem().get(i).getId().equalsIgnoreCase(id)) {
                    return (int) getLocalPodcatsIndicatorData().getPodcastItem().get(i).getLastPlayedProgress();
                }
            }
        }
        return 0;
    }
    /**
     * Whether the episode exists is decided by episodeId, but the entry to update is matched by
     * the id inside localPodcatsIndicatorData. On a match, only the played flag and progress are
     * copied. If no entry is found, the whole object is appended.
     */
    public void setPodcastMarkedAsPlay(String episodeId, LocalPodcatsIndicatorData localPodcatsIndicatorData) {
        PodcastIndicatorDataParent podcastIndicatorDataParent = getLocalPodcatsIndicatorData();
        List<LocalPodcatsIndicatorData> items = podcastIndicatorDataParent.getPodcastItem();
        if(isPodcastEpisodeAvailable(episodeId))
        {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equalsIgnoreCase(localPodcatsIndicatorData.getId())) {
                        items.get(i).setMarkedAsPlayed(localPodcatsIndicatorData.getIsMarkedAsPlayed());
                        items.get(i).setLastPlayedProgress(localPodcatsIndicatorData.getLastPlayedProgress());
                        break;
                    }
                }
            }
        }else {
            // The object is added as given, including its own last-played date and title.
            items.add(localPodcatsIndicatorData);
        }
        setLocalPodcastIndicatorData(podcastIndicatorDataParent);
    }

    /**
     * This only updates progress for an episode that is already stored. An unknown id adds
     * nothing, although the unchanged list is still written back.
     */
    public void setPodcastProgress(String episodeId, int lastPlayedProgress) {
        PodcastIndicatorDataParent podcastIndicatorDataParent = getLocalPodcatsIndicatorData();
        List<LocalPodcatsIndicatorData> items = podcastIndicatorDataParent.getPodcastItem();
        if(isPodcastEpisodeAvailable(episodeId))
        {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equalsIgnoreCase(episodeId)) {
                        items.get(i).setLastPlayedProgress(lastPlayedProgress);
                        break;
                    }
                }
            }
        }
        setLocalPodcastIndicatorData(podcastIndicatorDataParent);
    }

    public String getCxenseUid() {
        return getString(KEY_CXENSE_UID, "");
    }

    public void setCxenseUid(String uid) {
        setString(KEY_CXENSE_UID, uid);
    }

    /**
     * An unset value is returned as "NA", while the neighbouring id getters return an empty string
     * when unset.
     */
    public String getLotameId() {
        return getString(KEY_LOTAME_ID, "NA");
    }

    public void setLotameId(String id) {
        setString(KEY_LOTAME_ID, id);
    }

    public String getLotamepId() {
        return getString(KEY_LOTAME_PID, "");
    }

    public void setLotamepId(String pid) {
        setString(KEY_LOTAME_PID, pid);
    }

    public String getLotameAbbr() {
        return getString(KEY_LOTAME_ID_ABBR, "");
    }

    public void setLotameAbbr(String abbr) {
        setString(KEY_LOTAME_ID_ABBR, abbr);
    }

    /**
     * The stored JSON is a set of integer ids. An empty string returns a new empty HashSet, which
     * is not saved until setOpenedPodcasts is called.
     */
    public Set<Integer> getOpenedPodcasts() {
        String cacheData = getString(KEY_OPENED_PODCASTS, "");

        if (!cacheData.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic type Set<Integer>, which Gson
            // needs. A plain Set.class would not tell Gson the element type.
            Type contactType = new TypeToken<Set<Integer>>() {
            }.getType();
            return gson.fromJson(cacheData, contactType);
        } else
            return new HashSet<>();
    }

    public void setOpenedPodcasts(Set<Integer> ids) {
        String jsonData = gson.toJson(ids);
        setString(KEY_OPENED_PODCASTS, jsonData);
    }

    /**
     * Unlike most getters here, this returns null, not an empty list, when nothing is cached. That
     * happens both at first run and after clearPartialCache, so callers must check for null.
     */
    public List<ContentData> getCacheRadioData() {
        String cacheData = getString(KEY_CACHE_RADIO_DATA, "");

        if (!cacheData.isEmpty()) {
            Type contactType = new TypeToken<List<ContentData>>() {
            }.getType();
            return gson.fromJson(cacheData, contactType);
        } else
            return null;
    }

    public void setCacheRadioData(List<ContentData> data) {
        String jsonData = gson.toJson(data);
        setString(KEY_CACHE_RADIO_DATA, jsonData);
    }

    /**
     * This returns null when empty, the same way getCacheRadioData does.
     */
    public List<ContentData> getCachePodcastData() {
        String cacheData = getString(KEY_CACHE_PODCAST_DATA, "");

        if (!cacheData.isEmpty()) {
            Type contactType = new TypeToken<List<ContentData>>() {
            }.getType();
            return gson.fromJson(cacheData, contactType);
        } else
            return null;
    }

    public void setCachePodcastData(List<ContentData> data) {
        String jsonData = gson.toJson(data);
        setString(KEY_CACHE_PODCAST_DATA, jsonData);
    }

    // endregion


    // region last played item data manipulation

    public LastPlayedMedia getLastPlayedMedia() {
        String cacheData = getString(KEY_LAST_PLAYED_MEDIA, "");

        if (!cacheData.isEmpty()) {
            return gson.fromJson(cacheData, LastPlayedMedia.class);
        } else {
            return new LastPlayedMedia();
        }
    }

    public void setLastPlayedMedia(LastPlayedMedia data) {
        String jsonData = gson.toJson(data);
        setString(KEY_LAST_PLAYED_MEDIA, jsonData);
    }

    // endregion

    // region settings data manipulation

    public SettingsData getSettings() {
        // When no settings are stored, new defaults are created and saved. The autoplay flag is
        // also set to true then, so the one-time change below never applies to these defaults.
        String cacheData = getString(KEY_SETTINGS, "");
        if (!cacheData.isEmpty()) {
            SettingsData data = gson.fromJson(cacheData, SettingsData.class);

            // The flag is stored as a plain boolean key. Once it is true, later calls return the
            // parsed settings unchanged and keep whatever autoplay choice the user saved
            // afterwards.
            if (!getBoolean(KEY_FORCEUPDATED_SETTINGS_AUTOPLAY_v406, false)) {
                // Turn off autoplay once for existing settings
                data.setAutoplayOnLoadOn(false);
                // The flag is set before the settings are saved. Both writes use apply, so the
                // next read in this process already sees both of them.
                setBoolean(KEY_FORCEUPDATED_SETTINGS_AUTOPLAY_v406, true);
                setSettings(data);
            }

            return data;
        } else {

            SettingsData data = new SettingsData();
            setBoolean(KEY_FORCEUPDATED_SETTINGS_AUTOPLAY_v406, true);
            setSettings(data);
            return data;
        }
    }

    public void setSettings(SettingsData data) {
        String jsonData = gson.toJson(data);
        setString(KEY_SETTINGS, jsonData);
    }


    // endregion


    // region podcast audio queue data manipulation

    public PlaylistQueue getPodcastQueue() {
        // A missing queue returns a new empty PlaylistQueue without saving it.
        String resultData = getString(KEY_PODCAST_QUEUE, "");
        if (!resultData.isEmpty()) {
            return gson.fromJson(resultData, PlaylistQueue.class);
        } else {
            return new PlaylistQueue();
        }
    }

    public void setPodcastQueue(PlaylistQueue data) {
        String jsonData = gson.toJson(data);
        setString(KEY_PODCAST_QUEUE, jsonData);
    }

    // endregion


    public void setToken(String token) {
        setString(KEY_TOKEN, token);
    }

    public String getToken() {
        return getString(KEY_TOKEN, "");
    }

    /**
     * An unset key reads as true, so the app counts as on its first run until setFirstRun(false)
     * is stored.
     */
    public boolean isFirstRun() {
        return getBoolean(KEY_FIRST_APP_RUN, true);
    }

    public void setFirstRun(boolean isFirstRun) {
        setBoolean(KEY_FIRST_APP_RUN, isFirstRun);
    }

    /**
     * An unset key reads as true, the same way isFirstRun does, until a caller stores false.
     */
    public boolean isINITIAL_APP_LOAD() {
        return getBoolean(INITIAL_APP_LOAD, true);
    }

    public void setINITIAL_APP_LOAD(boolean isFirstRun) {
        setBoolean(INITIAL_APP_LOAD, isFirstRun);
    }



    // region downloaded manipulation

    public List<OfflineFileData> getDownloadedPodcasts() {
        // A missing value returns a new ArrayList that callers can change. Changes are kept only
        // if the list is passed to setDownloadedPodcasts.
        String resultData = getString(KEY_DOWNLOADED_DATA, "");
        if (!resultData.isEmpty()) {
            Type contactType = new TypeToken<List<OfflineFileData>>() {
            }.getType();
            return gson.fromJson(resultData, contactType);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * If no downloads are stored, this does nothing and writes nothing. Otherwise it removes every
     * entry whose audio id equals the given item's audio id, not only the first one.
     */
    public void removeDownloadedPodcast(OfflineFileData item) {
        List<OfflineFileData> downloadedItems;
        String resultData = getString(KEY_DOWNLOADED_DATA, "");
        if (!resultData.isEmpty()) {
            downloadedItems = getDownloadedPodcasts();
            for (int i = 0; i < downloadedItems.size(); i++) {
                OfflineFileData fileData = downloadedItems.get(i);
                if (fileData.getAudio().getId().equals(item.getAudio().getId())) {
                    // After a removal, i-- cancels the loop's i++, so the element that shifted
                    // into slot i is checked next. For example, with [A, A, B] and A removed at
                    // i=0, i becomes -1 and then 0, and the second A is checked and removed as
                    // well.
                    downloadedItems.remove(i--);
                }
            }
            // The filtered list is saved even when nothing matched.
            setDownloadedPodcasts(downloadedItems);
        }

    }

    public void setDownloadedPodcasts(List<OfflineFileData> item) {
        String jsonData = gson.toJson(item);
        setString(KEY_DOWNLOADED_DATA, jsonData);
    }


    // endregion

    public List<AlgoliaSearchResult> getSearchHistory() {
        String resultData = getString(KEY_SEARCH_HISTORY, "");
        if (!resultData.isEmpty()) {
            Type contactType = new TypeToken<List<AlgoliaSearchResult>>() {
            }.getType();
            return gson.fromJson(resultData, contactType);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * This works like removeDownloadedPodcast. Every history entry with an exactly equal title
     * (case-sensitive) is removed, and nothing happens if no history is stored.
     */
    public void removeSearchHistory(AlgoliaSearchResult searchResult) {
        if (!getString(KEY_SEARCH_HISTORY, "").isEmpty()) {
            List<AlgoliaSearchResult> searchResultArrayList = getSearchHistory();
            for (int i = 0; i < searchResultArrayList.size(); i++) {
                AlgoliaSearchResult fileData = searchResultArrayList.get(i);
                if (fileData.getTitle().equals(searchResult.getTitle())) {
                    searchResultArrayList.remove(i--);
                }
            }
            setSearchHistory(searchResultArrayList);
        }

    }

    public void setSearchHistory(List<AlgoliaSearchResult> item) {
        String jsonData = gson.toJson(item);
        setString(KEY_SEARCH_HISTORY, jsonData);
    }



    // privates
    private void setString(String key, String data) {
        // apply writes to disk in the background but updates the in-memory values right away. A
        // getString in the same process directly after this call therefore already returns the new
        // value.
        SharedPreferences.Editor editor = reader.edit();
        editor.putString(packageName + key, data);
        editor.apply();
    }

    private String getString(String key, String defaultValue) {
        return reader.getString(packageName + key, defaultValue);
    }

    /**
     * The same package prefix used in setString must be added here, or the wrong key would be
     * removed.
     */
    private void removeString(String key) {
        SharedPreferences.Editor editor = reader.edit();
        editor.remove(packageName + key);
        editor.apply();
    }

    /**
     * Boolean and int keys are used exactly as given, with no package prefix. This is why the
     * public onboarding keys can be passed in directly.
     */
    private void setBoolean(String key, boolean data) {
        SharedPreferences.Editor editor = reader.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return reader.getBoolean(key, defaultValue);
    }

    private void setInt(String key, int data) {
        SharedPreferences.Editor editor = reader.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    private int getInt(String key, int defaultValue) {
        return reader.getInt(key, defaultValue);
    }

    /**
     * This is an exact, case-sensitive comparison of the download URL against each stored entry.
     * It returns false when nothing is stored.
     */
    public boolean isAlreadyDownloaded(String url) {
        List<OfflineFileData> downloadedPodcasts = getDownloadedPodcasts();
        for (int i = 0; i < downloadedPodcasts.size(); i++) {
            if (downloadedPodcasts.get(i).getUrl().equals(url))
                return true;
        }
        return false;
    }

    /**
     * This clears only the cached radio and podcast lists, the last played media, the queue and
     * the opened-podcast ids. Settings, token, downloads, alarms, progress indicators, search
     * history and all boolean and int flags are kept.
     */
    public void clearPartialCache() {
        removeString(KEY_CACHE_RADIO_DATA);
        removeString(KEY_CACHE_PODCAST_DATA);
        removeString(KEY_LAST_PLAYED_MEDIA);
        removeString(KEY_PODCAST_QUEUE);
        removeString(KEY_OPENED_PODCASTS);
    }

    /**
     * which must be one of the public onboarding keys for the matching is...Visible method to see
     * it. Storing true makes that method return false.
     */
    public void setOnBardingItemDisplayed(String which) {
        setBoolean(which, true);
    }

    /**
     * The result is the stored value negated, with true as the default. An unset key gives false,
     * a key marked displayed gives false, and true is returned only after resetOnBoardingView has
     * stored false. The other six onboarding checks below follow the same rule.
     */
    public boolean isRadioOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_RADIO, true);
    }

    public boolean isPodcastOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_PODCAST, true);
    }

    public boolean isFeedOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_FEED, true);
    }

    public boolean isEventsOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_EVENTS, true);
    }

    public boolean isSettingsOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_SETTINGS, true);
    }

    public boolean isRadioPlayerOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_RADIO_PLAYER, true);
    }

    public boolean isPodcastPlayerOnBoardingVisible() {
        return !getBoolean(KEY_ONBOARDING_PODCAST_PLAYER, true);
    }

    /**
     * Storing false for each onboarding key makes every is...Visible method return true until
     * setOnBardingItemDisplayed marks that key again.
     */
    public void resetOnBoardingView() {
        setBoolean(KEY_ONBOARDING_RADIO, false);
        setBoolean(KEY_ONBOARDING_FEED, false);
        setBoolean(KEY_ONBOARDING_PODCAST, false);
        setBoolean(KEY_ONBOARDING_SETTINGS, false);
        setBoolean(KEY_ONBOARDING_EVENTS, false);
        setBoolean(KEY_ONBOARDING_EVENTS, false);
        setBoolean(KEY_ONBOARDING_PODCAST_PLAYER, false);
        setBoolean(KEY_ONBOARDING_RADIO_PLAYER, false);
    }


    /**
     * This reads and then writes in two separate steps. Because apply updates memory at once,
     * calling it twice in a row on one thread goes from 0 to 1 and then to 2.
     */
    public void bumpRunCounter() {
        int old = getRunCounter();
        setInt(KEY_RUN_COUNTER, old + 1);
    }

    public int getRunCounter() {
        return getInt(KEY_RUN_COUNTER, 0);
    }

    public void setLastVersionCode(int code) {
        setInt(KEY_LAST_VERSIONCODE, code);
    }

    /**
     * This returns 0 when no version code has been stored yet.
     */
    public int getLastVersionCode() {
        return getInt(KEY_LAST_VERSIONCODE, 0);
    }

    /**
     * This getter and the setters and getters below only touch the in-memory fields, not
     * preferences.
     */
    public int getOnBoardingRadioHintView() {
        return onBoardingRadioHintView;
    }

    public void setOnBoardingRadioHintView(int onBoardingRadioHintView) {
        this.onBoardingRadioHintView = onBoardingRadioHintView;
    }

    public int getOnBoardingPodcastHintView() {
        return onBoardingPodcastHintView;
    }

    public void setOnBoardingPodcastHintView(int onBoardingPodcastHintView) {
        this.onBoardingPodcastHintView = onBoardingPodcastHintView;
    }

    /**
     * These public constants are not read anywhere in this class. They are kept here only for
     * other classes to use.
     */
    public static final String MOPINION_DEPLOYMENT_CODE = "YOUR_MOPINION_DEPLOYMENT_CODE";

    public static final String PREBID_SERVER_ACCOUNT_ID = "YOUR_PREBID_SERVER_ACCOUNT_ID";
    public static final String PBS_CONFIG_ID_300x250 = "YOUR_PBS_CONFIG_ID";
    public static final String PBS_CONFIG_ID_320x50 = "YOUR_PBS_CONFIG_ID";
    public static final String PBS_CONFIG_ID_INTERSTITIAL = "YOUR_PBS_CONFIG_ID";
}
