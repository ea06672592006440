package ru.braretro

import android.content.Context

/**
 * Interface to listen Activity specific events
 */
interface OnActivityListener {

    /**
     * Returns the context the activity should attach instead of newBase.
     */
    fun onAttachBaseContext(newBase: Context): Context

}
