/*
 * Holds the list of LocalNotificationItem entries as one Parcelable, handing each element's
 * packing to LocalNotificationItem through writeTypedList and its CREATOR.
 */
package sg.valnedor.meradio.models.cache;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LocalNotificationsData implements Parcelable {

    /**
     * Starts empty with the default constructor; the list constructor and the setter store the
     * given reference, so later changes by the caller show up here.
     */
    private List<LocalNotificationItem> remainderId = new ArrayList<>();

    public LocalNotificationsData() {
    }

    protected LocalNotificationsData(Parcel in) {
        // Rebuilds the list in written order using the item CREATOR, so it must stay paired with
        // writeTypedList in writeToParcel.
        this.remainderId = in.createTypedArrayList(LocalNotificationItem.CREATOR);
    }

    public LocalNotificationsData(List<LocalNotificationItem> remainder) {
        this.remainderId = remainder;
    }

    public List<LocalNotificationItem> getRemainderId() {
        return remainderId;
    }

    public void setRemainderId(List<LocalNotificationItem> remainderId) {
        this.remainderId = remainderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.remainderId);
    }

    public static final Creator<LocalNotificationsData> CREATOR = new Creator<LocalNotificationsData>() {
        @Override
        public LocalNotificationsData createFromParcel(Parcel in) {
            return new LocalNotificationsData(in);
        }

        @Override
        public LocalNotificationsData[] newArray(int size) {
            return new LocalNotificationsData[size];
        }
    };
}
