package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), whose delivery service can't run
 * here: it takes the app's set-up calls and keeps the notification-open handler, which a test runs
 * through openNotification as the SDK would when the user taps a push.
 */
public class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static Context context;
    private static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    /**
     * Ignored here; the SDK logs to Logcat and shows alert dialogs at these levels.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /**
     * For tests: the user opens a push notification.
     */
    public static void openNotification(OSNotificationOpenedResult result) {
        if (context == null || appId == null) {
            throw new IllegalStateException("OneSignal is not initialised");
        }
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
