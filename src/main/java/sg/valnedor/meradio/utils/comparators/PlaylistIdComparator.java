/*
 * Orders playlists newest first by parsing each modified date to milliseconds.
 */
package sg.valnedor.meradio.utils.comparators;

import java.util.Comparator;

import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.DateHelper;

/**
 * Compare playlists by modified date, newest first
 */
public class PlaylistIdComparator implements Comparator<Playlist> {

  @Override
  public int compare(Playlist playlist1, Playlist playlist2) {
    // Passing playlist2 first reverses the order, so millis 2000 versus 1000 puts the 2000
    // playlist first.
    return Long.compare(DateHelper.parseDateWithTimeZoneToMillis(playlist2.getModifiedDate()),
        DateHelper.parseDateWithTimeZoneToMillis(playlist1.getModifiedDate()));
  }
}
