/*
 * Wraps the platform's generator of view ids that do not clash with resource ids.
 */
package ru.brisarex.views

import android.view.View

object ViewIdGenerator {

    fun generateViewId(): Int = View.generateViewId()
}
