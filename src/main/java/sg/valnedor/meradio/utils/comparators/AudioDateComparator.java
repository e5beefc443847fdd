/*
 * Sorts Audio items ascending by the natural order of their updated-time values.
 */
package sg.valnedor.meradio.utils.comparators;

import java.util.Comparator;

import sg.valnedor.meradio.models.podcast.Audio;

/**
 * Compare podcast by date
 */
public class AudioDateComparator implements Comparator<Audio> {

  @Override
  public int compare(Audio stream1, Audio stream2) {
    // The first item's updated time must be non-null.
    return stream1.getUpdatedTime().compareTo(stream2.getUpdatedTime());
  }
}
