package sg.valnedor.meradio.ui.dialog.notification;

/**
 * What a show reminder dialog shows, as DialogDataHelper prepares it.
 */
public class NotificationDialogData {
    private long remainingTimeMillis;
    private String remainingTime;
    private String activeShow;
    private String activeSong;
    private String showTime;
    private String description;
    private String followProposition;
    private String pushTag;
    private Integer id;

    public void setRemainingTimeMillis(long remainingTimeMillis) {
        this.remainingTimeMillis = remainingTimeMillis;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setActiveShow(String activeShow) {
        this.activeShow = activeShow;
    }

    public void setActiveSong(String activeSong) {
        this.activeSong = activeSong;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowProposition(String followProposition) {
        this.followProposition = followProposition;
    }

    public void setPushTag(String pushTag) {
        this.pushTag = pushTag;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
