// Stand-in for the stream player SDK's live player: plays nothing, only moves through the state codes.
package com.tritondigital.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class TritonPlayer extends MediaPlayer {
    public static final int ERROR_NO_MOUNT = 1;

    private final Bundle settings;
    private int errorCode;

    public TritonPlayer(Context context, Bundle settings) {
        this.settings = settings;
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
