// Stand-in for the content-recommendation SDK: answers each widget id from the items put for it (empty when none).
package com.cxense.cxensesdk;

import com.cxense.cxensesdk.model.WidgetContext;
import com.cxense.cxensesdk.model.WidgetItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CxenseSdk {
    private static final CxenseSdk instance = new CxenseSdk();
    private final Map<String, List<WidgetItem>> widgets = new HashMap<>();

    public static CxenseSdk getInstance() {
        return instance;
    }

    /** Sets the recommendations that widget id answers with. */
    public synchronized void setWidgetItems(String widgetId, List<WidgetItem> items) {
        widgets.put(widgetId, new ArrayList<>(items));
    }

    public void loadWidgetRecommendations(String widgetId, WidgetContext context, LoadCallback<List<WidgetItem>> callback) {
        List<WidgetItem> items;
        synchronized (this) {
            List<WidgetItem> held = widgets.get(widgetId);
            items = held == null ? new ArrayList<WidgetItem>() : new ArrayList<>(held);
        }
        callback.onSuccess(items);
    }

    /** Reports a click on a recommended item; the stand-in has no service to tell. */
    public void trackClick(WidgetItem item) {
    }
}
