/*
 * Turns a now-playing XML string into a list of SongsData, one per nowplaying-info element. A
 * single pull-parser loop holds the current title, artist, start time and mountName. It resets
 * them on each opening nowplaying-info and fills them from property children whose first attribute
 * is cue_title, track_artist_name or cue_time_start. On the closing tag it builds a SongsData and
 * drops it if it repeats the previous entry.
 */
package sg.valnedor.meradio.utils.xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sg.valnedor.meradio.models.player.SongsData;

public class SongParser{

    public static List<SongsData> fromXML(String songsXML) {
        String currentSong = "", currentArtist = "", mountNodeName = "";
        long currentStartTime = -1;

        List<SongsData> songs = new ArrayList<>();

        XmlPullParserFactory factory;
        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xmlParser = factory.newPullParser();
            // songsXML must be non-null, because a StringReader over null throws
            // NullPointerException, which the catch below does not handle.
            xmlParser.setInput(new StringReader(songsXML));
            int eventType = xmlParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {
                    if (xmlParser.getName().equalsIgnoreCase("nowplaying-info")) {
                        // This is null when the element has no mountName attribute outside any
                        // namespace.
                        mountNodeName = xmlParser.getAttributeValue(null, "mountName");
                        // Resetting here stops a block that lacks some property from inheriting
                        // the previous block's value.
                        currentSong = "";
                        currentArtist = "";
                        currentStartTime = -1;
                    }   else if (isSong(xmlParser)) {
                        // Steps to the event right after the property start tag and uses only a
                        // text event, so an empty property keeps its reset value. The loop's
                        // trailing next() then moves past that text.
                        eventType = xmlParser.next();
                        if (eventType == XmlPullParser.TEXT) {
                            currentSong = xmlParser.getText();
                        }
                    }
                    else if (isArtist(xmlParser)) {
                        eventType = xmlParser.next();
                        if (eventType == XmlPullParser.TEXT) {
                            currentArtist = xmlParser.getText();
                        }
                    }

                    else if (isStartTime(xmlParser)){
                        eventType = xmlParser.next();
                        if (eventType == XmlPullParser.TEXT) {
                            // Non-numeric text gives -1, the same value as an absent start time.
                            currentStartTime = parseStarttime(xmlParser.getText());
                        }
                    }

                } else if (eventType == XmlPullParser.END_TAG) {
                    if (xmlParser.getName().equalsIgnoreCase("nowplaying-info")) {
                        // check if song / artist are null to avoid null objects
                        SongsData songs_data = new SongsData(currentSong,currentArtist,currentStartTime,mountNodeName);
                        if (currentSong != null || currentArtist != null) {
                            // Only the most recently added entry is compared, so a repeat
                            // separated by another song is kept: A, A, B, A yields A, B, A.
                            if (songs.size() == 0 || !isItemsTheSame(songs_data, songs.get(songs.size() - 1))) {
                                songs.add(new SongsData(currentSong, currentArtist, currentStartTime, mountNodeName));
                            }

                        }

                    }
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // The error is only printed, and the entries collected before it are still returned,
            // so a caller cannot tell a partial list from a complete one.
            e.printStackTrace();
        }
        return songs;
    }


    private static boolean isItemsTheSame(SongsData item1, SongsData item2) {
        // Compares case-insensitively. A null artist or name on the new item makes it count as
        // different, so it gets added.
        return item1.getArtist() != null && item1.getArtist().equalsIgnoreCase(item2.getArtist()) &&
                item1.getName() != null && item1.getName().equalsIgnoreCase(item2.getName());
    }

    private static boolean isSong(XmlPullParser xmlParser) {
        // Only the first attribute is checked, so the property element needs its name attribute in
        // the first position.
        return "property".equalsIgnoreCase(xmlParser.getName())
                && xmlParser.getAttributeCount() > 0
                && "cue_title".equalsIgnoreCase(xmlParser.getAttributeValue(0));
    }

    private static boolean isArtist(XmlPullParser xmlParser) {
        return "property".equalsIgnoreCase(xmlParser.getName())
                && xmlParser.getAttributeCount() > 0
                && "track_artist_name".equalsIgnoreCase(xmlParser.getAttributeValue(0));
    }

    private static boolean isStartTime(XmlPullParser xmlParser){
        return "property".equalsIgnoreCase(xmlParser.getName())
                && xmlParser.getAttributeCount() > 0
                && "cue_time_start".equalsIgnoreCase(xmlParser.getAttributeValue(0));
    }

    private static long parseStarttime(String text) {
        long starttime = -1;
        try {
            starttime = Long.parseLong(text);
        }
        catch (NumberFormatException ignored){
            // Will default to -1
        }
        return starttime;
    }

}
