/*
 * Title-cases words split on single spaces; empty tokens are dropped, so "hELLO  wORLD" becomes
 * "Hello World", and null gives an empty string.
 */
package sg.valnedor.meradio.utils;

public class TextFormatter {
    public static String toTitleCase(String givenString) {

        if (givenString != null) {
            String[] arr = givenString.split(" ");
            StringBuilder sb = new StringBuilder();

            for (String value : arr) {
                if (value != null) {
                    if (!value.isEmpty()) {
                        sb.append(Character.toUpperCase(value.charAt(0))).append(value.substring(1).toLowerCase()).append(" ");
                    }
                }
            }

            return sb.toString().trim();
        }

        return "";
    }
}
