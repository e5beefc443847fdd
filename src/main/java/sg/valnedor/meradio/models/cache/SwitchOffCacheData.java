package sg.valnedor.meradio.models.cache;

/**
 * This class needed to keep up to date info about sleep timer
 */

public class SwitchOffCacheData {

    /**
     * Zero when built with the empty constructor. Otherwise stored as given, with no unit or range
     * enforced.
     */
    private long turnOffTime;

    public SwitchOffCacheData() {
    }

    public SwitchOffCacheData(long turnOffTime) {
        this.turnOffTime = turnOffTime;
    }

    public long getTurnOffTime() {
        return turnOffTime;
    }

    public void setTurnOffTime(long turnOffTime) {
        this.turnOffTime = turnOffTime;
    }
}
