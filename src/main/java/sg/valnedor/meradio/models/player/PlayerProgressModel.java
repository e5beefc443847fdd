/*
 * Carries a playback position and a track length as two ints, and implements Parcelable so both
 * values can be passed between Android components inside a Bundle or Intent.
 */
package sg.valnedor.meradio.models.player;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerProgressModel implements Parcelable {
    private int trackSize;
    private int currentPosition;

    public PlayerProgressModel() {
    }

    /**
     * The arguments are taken position first, then size, which is the reverse of the field order.
     * For example, (30, 200) stores currentPosition 30 and trackSize 200, so swapping the
     * arguments silently swaps the meanings.
     */
    public PlayerProgressModel(int currentPosition, int trackSize) {
        this.trackSize = trackSize;
        this.currentPosition = currentPosition;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public void setTrackSize(int trackSize) {
        this.trackSize = trackSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trackSize);
        dest.writeInt(this.currentPosition);
    }

    protected PlayerProgressModel(Parcel in) {
        this.trackSize = in.readInt();
        this.currentPosition = in.readInt();
    }

    /**
     * Android looks this static field up by name to rebuild instances; newArray supplies typed
     * arrays for parcelled arrays.
     */
    public static final Parcelable.Creator<PlayerProgressModel> CREATOR = new Parcelable.Creator<PlayerProgressModel>() {
        public PlayerProgressModel createFromParcel(Parcel source) {
            return new PlayerProgressModel(source);
        }

        public PlayerProgressModel[] newArray(int size) {
            return new PlayerProgressModel[size];
        }
    };
}
