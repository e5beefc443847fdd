package sg.valnedor.meradio.data.podcast;

/**
 * Which queued track to play: the current one, the next or the previous.
 */
public enum PodcastTrackAction {
    CURRENT, NEXT, PREV
}
