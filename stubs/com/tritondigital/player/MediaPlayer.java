// Stand-in for the stream player SDK's player base: listeners, state codes and volume.
package com.tritondigital.player;

import android.os.Bundle;

public abstract class MediaPlayer {
    public static final int STATE_CONNECTING = 201;
    public static final int STATE_ERROR = 202;
    public static final int STATE_PLAYING = 203;
    public static final int STATE_STOPPED = 205;

    public interface OnCuePointReceivedListener {
        void onCuePointReceived(MediaPlayer player, Bundle cuePoint);
    }

    public interface OnStateChangedListener {
        void onStateChanged(MediaPlayer player, int state);
    }

    public interface OnInfoListener {
        void onInfo(MediaPlayer player, int info, int extra);
    }

    protected OnCuePointReceivedListener cuePointListener;
    protected OnStateChangedListener stateListener;
    protected OnInfoListener infoListener;
    protected int state = STATE_STOPPED;
    protected float volume = 1.0f;

    public static String debugErrorToStr(int errorCode) {
        return "error " + errorCode;
    }

    public void setOnCuePointReceivedListener(OnCuePointReceivedListener listener) {
        cuePointListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setVolume(float volume) {
        // Only stored; nothing plays here, so no audio level changes.
        this.volume = volume;
    }

    protected void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(this, newState);
        }
    }
}
