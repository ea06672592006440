package ru.quaretia

import android.app.Application
import java.util.concurrent.atomic.AtomicInteger

/**
 * The menu module's view of the application that MENU.init was given.
 */
object App {

    /**
     * Starts at 0, so the first value is 1. The atomic increment keeps two threads from getting
     * the same number.
     */
    private val uniqueIntValue = AtomicInteger()

    @JvmStatic
    val instance: Application
        get() = MENU.application

    /**
     * A new number on each call, for ids that must differ within the process.
     */
    @JvmStatic
    fun getUniqueIntValue(): Int = uniqueIntValue.incrementAndGet()
}
