/*
 * Sorts shows ascending by their today start time in milliseconds.
 */
package sg.valnedor.meradio.utils.comparators;

import java.util.Comparator;

import sg.valnedor.meradio.models.podcast.Show;

/**
 * Compare shows by start time
 */
public class ShowsComparators implements Comparator<Show> {

  @Override
  public int compare(Show show1, Show show2) {
    // Long.compare avoids the overflow that subtracting the values could cause.
    return Long
        .compare(show1.getShowTodayStartTimeMillis(), show2.getShowTodayStartTimeMillis());
  }
}
