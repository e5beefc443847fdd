package sg.valnedor.meradio.data.cxense;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.WidgetContext;
import com.cxense.cxensesdk.model.WidgetItem;

import java.util.Map;

import sg.valnedor.meradio.utils.format.FormatUtils;

/**
 * Helpers for recommendation widget requests and results. A recommended item carries the id of
 * what it recommends under the "id" property.
 */
public class CxenseUtils {

    private static final String PROPERTY_ID = "id";

    public static WidgetContext getWidgetContext() {
        return new WidgetContext();
    }

    /**
     * 0 when the id is missing or not a number.
     */
    public static int getIdFromProperties(Map<String, String> properties) {
        return FormatUtils.parseIdToInt(getStringIdFromProperties(properties));
    }

    /**
     * An empty string when the id is missing.
     */
    public static String getStringIdFromProperties(Map<String, String> properties) {
        String id = properties == null ? null : properties.get(PROPERTY_ID);
        return id == null ? "" : id;
    }

    public void onWidgetClick(WidgetItem item) {
        CxenseSdk.getInstance().trackClick(item);
    }
}
