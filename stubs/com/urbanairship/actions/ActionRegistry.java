// Stand-in for the push service's action registry: the link actions, each with a replaceable default action.
package com.urbanairship.actions;

import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {
    private final Map<String, Entry> entries = new HashMap<>();

    public ActionRegistry() {
        for (String name : new String[]{"deep_link_action", "open_external_url_action", "landing_page_action"}) {
            entries.put(name, new Entry());
        }
    }

    public Entry getEntry(String name) {
        return entries.get(name);
    }

    public static class Entry {
        private Action defaultAction;

        public Action getDefaultAction() {
            return defaultAction;
        }

        public void setDefaultAction(Action action) {
            defaultAction = action;
        }
    }
}
