package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AppMetrica analytics SDK (com.yandex.android:mobmetricalib), which can't run
 * here: it takes the app's start-up calls and keeps the configuration, sending nothing.
 */
public class YandexMetrica {

    private static YandexMetricaConfig config;
    private static Application trackedApplication;

    /**
     * Context is ignored here, unlike in AppMetrica.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        if (config == null) {
            throw new IllegalStateException("AppMetrica is not activated");
        }
        trackedApplication = application;
    }
}
