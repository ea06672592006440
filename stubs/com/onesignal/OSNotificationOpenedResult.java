package com.onesignal;

/**
 * Stand-in (see OneSignal.java): what was opened; the app's handler doesn't read it.
 */
public class OSNotificationOpenedResult {
}
