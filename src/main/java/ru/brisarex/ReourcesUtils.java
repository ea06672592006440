/*
 * Gives Java callers a static way to turn a color resource into its color value for the given
 * context.
 */
package ru.brisarex;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Static helpers that read resources.
 */
public class ReourcesUtils {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
