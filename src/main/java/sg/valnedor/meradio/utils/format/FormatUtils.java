package sg.valnedor.meradio.utils.format;

public class FormatUtils {

    /**
     * Surrounding spaces are ignored. Null or unparsable input gives 0.
     */
    public static int parseIdToInt(String id) {
        if (id == null) {
            return 0;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Surrounding spaces are ignored. Null or unparsable input gives 0.
     */
    public static double parseStringToDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
