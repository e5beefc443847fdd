/*
 * Reads a classpath resource, found through the class loader of the given object's class, into one
 * string.
 */
package sg.valnedor.meradio.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourcesHelper {

    public static String getResourceAsString(Object className, String resourceName) {

        final InputStream is = className.getClass().getClassLoader().getResourceAsStream(resourceName);
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(is));

        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr = null;
        try {
            // readLine strips line endings and none are added back, so "a\nb" becomes "ab".
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);
        } catch (IOException e) {
            e.printStackTrace();
            // A read error returns an empty string; the finally block still closes the reader
            // first.
            return "";
        } finally {
            try {
                streamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return responseStrBuilder.toString();
    }
}
