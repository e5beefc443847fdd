/*
 * Wraps one Event for display in an event list, turning its raw fields into subtitle, badge,
 * image, date and time strings, plus like, reminder and analytics data. Construction parses the
 * start and end dates once into epoch milliseconds. Each formatting getter then reads those stored
 * values in the Asia/Singapore zone with US names, so a missing or unparsed date shows as an empty
 * string. The date-only flag set during parsing hides clock times everywhere, including the
 * subtitle. Like state comes from a constructor flag, a DataManager lookup or the setter, while
 * reminder state changes only through the package-private setter.
 */
package sg.valnedor.meradio.viewmodels.event;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.general.Image;
import sg.valnedor.meradio.models.podcast.Photo;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.utils.UrlHelper;

public class EventMainItemViewModel extends EventItemViewModel {

    /**
     * Prefix of the like key; id 42 gives event_42, the key used for the likes lookup.
     */
    public static final String LIKE_ID_PREFIX = "event_";

    protected Context context;

    /**
     * Lower-case status prefixes matched by getBadgeColor; pre is checked before sale, so a status
     * such as PRESALE gets the pre-sale colour.
     */
    private final String PRE_SALE = "pre";
    private final String SALE = "sale";
    private final String SOLD_OUT = "sold";
    private final String FREE = "free";
    private final String FULL = "full";
    private final String DISCOUNT = "discount";

    Event eventData;
    /**
     * Epoch milliseconds set by initTimeField; both stay 0 when the constructor got a null event,
     * and then every date and time getter returns an empty string.
     */
    long startDateTime;
    long endDateTime;
    /**
     * True when the zoned parse of either date returned a negative value and the plain date parse
     * was used; it then blanks both getTimeStart and getTimeEnd.
     */
    boolean isDateAvailableOnly;

    private boolean reminderSet;
    private boolean liked;


    /**
     * A null event is replaced by an empty Event and initTimeField is skipped, so the times keep
     * their 0 defaults.
     */
    public EventMainItemViewModel(Context context, Event eventData) {
        this.eventData = new Event();
        this.context = context;
        if (eventData != null) {
            this.eventData = eventData;
            initTimeField();
        }
    }

    public EventMainItemViewModel(Context context, Event eventData, boolean likeStatus) {
        this(context, eventData);
        if (likeStatus) {
            this.liked = true;
        }

    }

    /**
     * Reads the liked state once, at construction, keyed by getLikeIdString; later changes are
     * only seen here through setLiked.
     */
    public EventMainItemViewModel(Context context, Event eventData, DataManager dataManager){
        this(context, eventData);
        liked = dataManager.getLikesFollowManager().isItemLiked(getLikeIdString());
    }




    public PageData getPageData() {
        return new PageData(getTitle(), getItemIdString(), eventData.getPublicationDate(),
                eventData.getType(), null, null, eventData.getLink());
    }


    public boolean isReminderSet() {
        return reminderSet;
    }

    void setReminderSet(boolean reminderSet) {
        this.reminderSet = reminderSet;
    }

    public Event getEventData() {
        return eventData;

    }

    @Override
    public int getType() {
        return 4;
    }

    public int getItemId() {
        return eventData.getId();
    }


    public String getItemIdString() {
        return String.valueOf(eventData.getId());
    }

    public String getLikeIdString() {
        return LIKE_ID_PREFIX+String.valueOf(eventData.getId());
    }

    public String getShareData() {
        return ShareHelper.prepareShareContentText(context, eventData.getDescription(), eventData.getLink());
    }


    public String getTitle() {
        return eventData.getTitle();
    }

    /**
     * Content of this String is:
     * Event Times · Event Location - i.e.:
     * 12:00 AM-3:00 PM · Theatres On the Bay
     */
    public String getSubtitle() {
        // Example: start and end both 7:30 PM at location Hall give 7:30 PM · Hall, since an equal
        // end time is dropped; a date-only event at Hall gives just Hall, because the separator
        // needs both parts non-empty.
        String separator = "";
        String timeStr = getTimeStart() + (isEndEventTimeVisible() ? "-" + getTimeEnd() : "");
        String locationStr = eventData.getEventLocation() == null ? "" : eventData.getEventLocation();

        if (!locationStr.isEmpty() && !timeStr.isEmpty()) {
            separator = " \u00b7 ";
        }

        String subtitle = timeStr + separator + locationStr;
        return subtitle;
    }

    private boolean isEndEventTimeVisible() {
        // Compares formatted clock strings only, so an end on a later day with the same clock time
        // as the start is also hidden.
        return !getTimeEnd().isEmpty() && !getTimeEnd().equalsIgnoreCase(getTimeStart());
    }

    public String getImageUrl() {
        // isPicturesAvailable has checked that the first image and its first photo exist, so both
        // get(0) calls are in range.
        if (isPicturesAvailable()) {
            Photo photo = eventData.getImages().get(0).getPhoto().get(0);
            String photoUrl =  UrlHelper.prepareUrl(photo.getLink());
            return photoUrl;
        }

        return null;
    }

    public boolean isBadgeVisible() {
        return getBadgeText().length() > 0;
    }

    public String getBadgeText() {
        String status = eventData.getEventStatus();
        if (status != null && !status.isEmpty()) {
            return status.toUpperCase();
        }
        return "";
    }

    public boolean isRemainderVisible() {
        // Shown only for events starting in the future; a start of 0 from a null event keeps it
        // hidden.
        long currentTime = Calendar.getInstance().getTimeInMillis();

        return startDateTime > currentTime;
    }

    public int getBadgeColor() {
        // Hidden badges and statuses matching none of the prefixes fall back to the sale colour.
        int colorRes = R.color.badge_sale;

        if (isBadgeVisible()) {
            String status = eventData.getEventStatus();
            // Lower-casing and trimming make the match case-insensitive and ignore surrounding
            // spaces, so " Sold Out" matches sold.
            status = status.toLowerCase().trim();

            if (status.startsWith(PRE_SALE)) {
                colorRes = R.color.badge_pre_sale;
            } else if (status.startsWith(SALE)) {
                colorRes = R.color.badge_sale;
            } else if (status.startsWith(SOLD_OUT)) {
                colorRes = R.color.badge_sold;
            } else if (status.startsWith(FREE)) {
                colorRes = R.color.badge_free;
            } else if (status.startsWith(FULL)) {
                colorRes = R.color.badge_full;
            } else if (status.startsWith(DISCOUNT)) {
                colorRes = R.color.badge_discount;
            }
        }
        return ContextCompat.getColor(context, colorRes);
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public RemainderData getLocalRemainder() {
        RemainderData localRemainder = new RemainderData();
        localRemainder.setContentId(getItemId());
        localRemainder.setContentName(getTitle());
        localRemainder.setEvent(eventData);
        localRemainder.setContentType(2);
        return localRemainder;
    }

    public String getMothStart() {
        // The month and day getters share one rule: a non-positive timestamp gives an empty
        // string, otherwise the month is an upper-cased English abbreviation such as MAR, whatever
        // the device locale or zone.
        if (startDateTime > 0) {
            DateFormat sdf = new SimpleDateFormat("MMM", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return sdf.format(startDateTime).toUpperCase();
        }
        return "";
    }

    public String getDayStart() {
        if (startDateTime > 0) {
            DateFormat sdf = new SimpleDateFormat("dd", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return sdf.format(startDateTime);
        }
        return "";
    }

    public String getMothEnd() {
        if (endDateTime > 0) {
            DateFormat sdf = new SimpleDateFormat("MMM", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return sdf.format(endDateTime).toUpperCase();
        }
        return "";
    }

    public String getDayEnd() {
        if (endDateTime > 0) {
            DateFormat sdf = new SimpleDateFormat("dd", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return sdf.format(endDateTime);
        }
        return "";
    }

    public String getTimeStart() {
        // Besides a missing timestamp, the date-only flag also blanks the clock time; a formatted
        // example is 7:30 PM.
        if (startDateTime > 0 && !isDateAvailableOnly) {
            DateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return sdf.format(startDateTime);
        }
        return "";
    }

    public String getTimeEnd() {
        if (endDateTime > 0 && !isDateAvailableOnly) {
            DateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            return sdf.format(endDateTime);
        }
        return "";
    }

    public boolean isEndDateVisible(){
        // Shows the end date only when it exists and differs from the start in day or month; 05
        // MAR to 05 APR is shown, 05 MAR to 05 MAR is not, and years are not compared.
        return  !getDayEnd().isEmpty() &&
                !getMothEnd().isEmpty() &&
                (!getDayEnd().equalsIgnoreCase(getDayStart()) || !getMothEnd().equalsIgnoreCase(getMothStart()));
    }

    public long getEventRemainingTime() {
        TimeZone sgtTime = TimeZone.getTimeZone("Asia/Singapore");
        Calendar currentTime = Calendar.getInstance(sgtTime);
        // Calendar epoch milliseconds do not depend on the zone given, so this is start minus now,
        // clamped to 0 once the start has passed.
        long remainTime = startDateTime - currentTime.getTimeInMillis();

        return remainTime < 0 ? 0 : remainTime;
    }


    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void initTimeField() {
        // The flag is cleared first because either init step can only set it to true; a date-only
        // start therefore also hides the end time.
        isDateAvailableOnly = false;
        initStartTime();
        initEndTime();
    }

    private boolean isPicturesAvailable() {
        // A null context also counts as no pictures, so getImageUrl then returns null.
        return context != null
                && eventData.getImages() != null
                && !eventData.getImages().isEmpty()
                && eventData.getImages().get(0) != null
                && eventData.getImages().get(0).getPhoto() != null
                && !eventData.getImages().get(0).getPhoto().isEmpty();
    }

    private void initStartTime() {
        // A negative zoned result triggers a retry with the plain date parser and marks the event
        // date-only; the plain result is stored as returned.
        startDateTime = DateHelper.parseDateWithTimeZoneToMillis(eventData.getStartDate());
        if (startDateTime < 0) {
            isDateAvailableOnly = true;
            startDateTime = DateHelper.parseDateToMillis(eventData.getStartDate());
        }
    }

    private void initEndTime() {
        endDateTime = DateHelper.parseDateWithTimeZoneToMillis(eventData.getEndDate());
        if (endDateTime < 0) {
            isDateAvailableOnly = true;
            endDateTime = DateHelper.parseDateToMillis(eventData.getEndDate());
        }
    }
}
