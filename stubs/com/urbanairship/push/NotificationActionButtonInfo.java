// Stand-in for the push service's notification button info (only used as a type).
package com.urbanairship.push;

public class NotificationActionButtonInfo {
}
