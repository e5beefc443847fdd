/*
 * Case-insensitive membership test; null list entries never match, and a null item throws once the
 * list has an entry.
 */
package sg.valnedor.meradio.utils;

import java.util.List;

public class ListHelper {

    public static boolean contains(List<String> stringList, String item){
        for(String currentItem : stringList){
            if(item.equalsIgnoreCase(currentItem)){
                return true;
            }
        }
        return false;
    }
}
