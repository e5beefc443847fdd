// Stand-in for the push service's channel: id and tags kept in SharedPreferences.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AirshipChannel {
    private static final String KEY_TAGS = "tags";
    private static final String KEY_ID = "id";
    private final SharedPreferences preferences;

    public AirshipChannel(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE);
    }

    public synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        // The library returns null until the channel registers with its server; this stub makes
        // and stores a random UUID on the first call instead.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** A copy: callers may change the channel while iterating it. */
    public synchronized Set<String> getTags() {
        return new HashSet<>(preferences.getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    public TagEditor editTags() {
        return new TagEditor();
    }

    public class TagEditor {
        private final Set<String> added = new HashSet<>();
        private final Set<String> removed = new HashSet<>();

        public TagEditor addTag(String tag) {
            removed.remove(tag);
            added.add(tag);
            return this;
        }

        public TagEditor removeTag(String tag) {
            added.remove(tag);
            removed.add(tag);
            return this;
        }

        public void apply() {
            synchronized (AirshipChannel.this) {
                Set<String> tags = getTags();
                tags.addAll(added);
                tags.removeAll(removed);
                preferences.edit().putStringSet(KEY_TAGS, tags).apply();
            }
        }
    }
}
