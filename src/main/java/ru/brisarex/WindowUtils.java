/*
 * Reads the default display's metrics through the given context's window service and returns their
 * width in pixels.
 */
package ru.brisarex;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class WindowUtils {

    public WindowUtils() {
    }

    public static int getWindowWidth(Context pContext) {
        WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics ();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }
}
