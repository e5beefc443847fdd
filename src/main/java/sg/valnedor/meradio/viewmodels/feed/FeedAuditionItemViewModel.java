package sg.valnedor.meradio.viewmodels.feed;

/**
 * Audition row (type 0): a station's weekdays and a podcast name. The feed adapter binds it; no
 * content maps to it.
 */
public abstract class FeedAuditionItemViewModel extends FeedItemBaseViewModel {

    @Override
    public int getType() {
        return 0;
    }

    public abstract String getStationWeekdaysString();

    public abstract String getPodcastName();
}
