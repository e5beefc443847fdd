/*
 * Fetches Firebase Remote Config values and uses them to decide whether the installed build is too
 * old and to set the notification word counts. Callers chain with(context), optionally
 * onUpdateNeeded(listener), then check() on the Builder, which builds the checker and starts the
 * fetch. The fetch is asynchronous: only when it succeeds are the values activated and parsed.
 * Parsing may call the listener with the update link and text, and always overwrites the two
 * public static counts, so every reader in the process sees the last successful fetch.
 */
package sg.valnedor.meradio.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import sg.valnedor.meradio.R;

public class ForceUpdateChecker {

    private static final String KEY_MINIMAL_APP_VERSION = "meradio_minimal_app_versioncode_android";
    private static final String KEY_UPDATE_TEXT = "meradio_forceupdate_text_android";

    private static final String TAG = ForceUpdateChecker.class.getSimpleName();

    private static final String KEY_NOTIF_TITLE_WORDS_COUNT = "meradio_notification_title_word_count";
    private static final String KEY_NOTIF_CONTENT_WORDS_COUNT = "meradio_notification_content_word_count";

    /**
     * Both counts stay 1 until a successful fetch parses the remote values; they are static, so
     * all checkers share them.
     */
    public static int notifTitleDefaultCount = 1;
    public static int notifContentDefaultCount = 1;

    private final Context context;
    private final ForceUpdateNotification forceUpdateNotification;
    private final String updateUrl;

    public interface ForceUpdateNotification {
        void onUpdateNeeded(final String updateUrl, String updateText);
    }

    public static class Builder {
        private final Context context;
        private ForceUpdateNotification forceUpdateNotification;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(ForceUpdateNotification listener) {
            this.forceUpdateNotification = listener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, forceUpdateNotification);
        }

        /**
         * start force update checking
         *
         * @return the started checker.
         */
        public ForceUpdateChecker check() {
            // Returns right after starting the fetch; the listener fires later, if at all.
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private ForceUpdateChecker(Context context, ForceUpdateNotification forceUpdateNotification) {
        this.context = context;
        this.forceUpdateNotification = forceUpdateNotification;
        // The update link is formatted once per checker from the app_play_store_share_url
        // resource, with the package name as its argument.
        this.updateUrl = context.getString(R.string.app_play_store_share_url, context.getPackageName());
    }

    public void check() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults from the XML resource cover keys the fetch does not return.
        remoteConfig.setDefaults(R.xml.remoteconfig_default);

        long cacheExpiration = 60;

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Fetched values take effect only after activation, so this must come
                        // before both parse calls; on a failed fetch nothing is parsed and no
                        // listener fires.
                        remoteConfig.activateFetched();

                        parseForceUpdateValues(remoteConfig);
                        parsePushNotificationCount(remoteConfig);
                    }
                });
    }

    private void parsePushNotificationCount(final FirebaseRemoteConfig remoteConfig) {

        String notifTitleWords = remoteConfig.getString(KEY_NOTIF_TITLE_WORDS_COUNT);
        String notifContentWords = remoteConfig.getString(KEY_NOTIF_CONTENT_WORDS_COUNT);

        if (notifTitleWords != null) {
            // A value that is not an integer makes parseInt throw inside this callback, after the
            // force-update check has already run.
            notifTitleDefaultCount = Integer.parseInt(notifTitleWords);
        }

        if (notifContentWords != null) {
            notifContentDefaultCount = Integer.parseInt(notifContentWords);
        }

    }

    private void parseForceUpdateValues(final FirebaseRemoteConfig remoteConfig) {

        long minimalVersion = remoteConfig.getLong(KEY_MINIMAL_APP_VERSION);
        String updateText = remoteConfig.getString(KEY_UPDATE_TEXT);
        // The installed build number is this constant, not the package's version code; an update
        // is signalled only when the remote minimum is strictly greater, so an equal value counts
        // as current.
        long currentVersion = 2021021801L;
        if (minimalVersion > currentVersion) {
            if (forceUpdateNotification != null) {
                forceUpdateNotification.onUpdateNeeded(updateUrl, updateText);
            }
        }
    }
}
