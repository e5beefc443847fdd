/*
 * Gson model of one radio show and its weekly schedule: day ids plus start and end times as text.
 * The two millisecond fields have no @SerializedName and are 0 until their setters store the
 * show's times for the current day. Nothing in the class checks that the setters have been called.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A radio show. The two "today" times are not in the JSON: the radio data normalizer sets them.
 */
public class Show {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("pushTag")
    @Expose
    private String pushTag;
    /**
     * Day ids as DateHelper.scheduleDayToDayOfWeek reads them.
     */
    @SerializedName("showDays")
    @Expose
    private List<String> showDays = null;
    /**
     * "HH:mm", Singapore time.
     */
    @SerializedName("showStartTime")
    @Expose
    private String showStartTime;
    /**
     * Text in the same form as showStartTime; nothing here checks its format or that it comes
     * after the start.
     */
    @SerializedName("showEndTime")
    @Expose
    private String showEndTime;

    /**
     * 0 until set, and nothing here tells a time that was never computed apart from a real value
     * of 0.
     */
    private long showTodayStartTimeMillis;
    private long showTodayEndTimeMillis;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPushTag() {
        return pushTag;
    }

    public List<String> getShowDays() {
        return showDays;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public long getShowTodayStartTimeMillis() {
        return showTodayStartTimeMillis;
    }

    /**
     * Stores the value as given; nothing here checks that it falls before the end time.
     */
    public void setShowTodayStartTimeMillis(long showTodayStartTimeMillis) {
        this.showTodayStartTimeMillis = showTodayStartTimeMillis;
    }

    public long getShowTodayEndTimeMillis() {
        return showTodayEndTimeMillis;
    }

    public void setShowTodayEndTimeMillis(long showTodayEndTimeMillis) {
        this.showTodayEndTimeMillis = showTodayEndTimeMillis;
    }
}
