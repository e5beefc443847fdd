// Stand-in for the push service's entry point: takeOff builds it and calls the manifest's autopilot.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship instance;
    private static Context applicationContext;

    /**
     * Always empty here; the real options are loaded from the app's config.
     */
    private final AirshipConfigOptions configOptions = new AirshipConfigOptions();
    private final AirshipChannel channel;
    private final PushManager pushManager;
    private final ActionRegistry actionRegistry = new ActionRegistry();

    private UAirship(Context context) {
        channel = new AirshipChannel(context);
        pushManager = new PushManager(context, channel);
    }

    /** Creates the instance, then runs the Autopilot named by meta-data "com.urbanairship.autopilot". */
    public static void takeOff(Application application) {
        applicationContext = application.getApplicationContext();
        // Each call replaces the instance; the real takeOff ignores any call after the first.
        instance = new UAirship(applicationContext);
        try {
            Bundle metaData = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String autopilot = metaData == null ? null : metaData.getString("com.urbanairship.autopilot");
            if (autopilot != null) {
                ((Autopilot) Class.forName(autopilot).getDeclaredConstructor().newInstance()).onAirshipReady(instance);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static UAirship shared() {
        if (instance == null) {
            throw new IllegalStateException("takeOff must be called first");
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return configOptions;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }
}
