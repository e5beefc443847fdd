// Stand-in for the stream player SDK's live player: plays nothing, only moves through the state codes.
package com.tritondigital.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

public class TritonPlayer extends MediaPlayer {
    public static final int ERROR_NO_MOUNT = 1;
    public static final int ERROR_CONNECTION_LOST = 2;

    private final Context context;
    private final Bundle settings;
    private int errorCode;

    /** As a device stream does, the stream fails when the device loses its network. */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if ((state == STATE_CONNECTING || state == STATE_PLAYING) && cm.getActiveNetworkInfo() == null) {
                errorCode = ERROR_CONNECTION_LOST;
                setState(STATE_ERROR);
            }
        }
    };

    public TritonPlayer(Context context, Bundle settings) {
        this.context = context;
        this.settings = settings;
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Connecting then playing; an error when the settings name no station mount. */
    public void play() {
        if (TextUtils.isEmpty(settings.getString("station_mount"))) {
            errorCode = ERROR_NO_MOUNT;
            setState(STATE_ERROR);
            return;
        }
        errorCode = 0;
        setState(STATE_CONNECTING);
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_CONNECTING || state == STATE_PLAYING) {
            setState(STATE_STOPPED);
        }
    }

    public void release() {
        pause();
        context.unregisterReceiver(connectivityReceiver);
        cuePointListener = null;
        stateListener = null;
        infoListener = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** No stream service here, so there is nothing to cast. */
    public String getCastStreamingUrl() {
        return null;
    }

    public String getSideBandMetadataUrl() {
        return null;
    }
}
