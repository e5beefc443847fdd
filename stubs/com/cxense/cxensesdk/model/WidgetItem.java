// Stand-in for the content-recommendation SDK's recommended item: a map of properties.
package com.cxense.cxensesdk.model;

import java.util.Map;

public class WidgetItem {
    private final Map<String, String> properties;

    public WidgetItem(Map<String, String> properties) {
        this.properties = properties;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
