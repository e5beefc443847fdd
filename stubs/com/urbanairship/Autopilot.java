// Stand-in for the push service's start-up hook, called by UAirship.takeOff.
package com.urbanairship;

public abstract class Autopilot {
    public abstract void onAirshipReady(UAirship airship);
}
