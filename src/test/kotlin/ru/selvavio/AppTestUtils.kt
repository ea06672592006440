package ru.selvavio

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds, while the app's background work (RxJava's io
 * threads, OkHttp, Room) goes on; fails after the timeout.
 */
fun awaitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Idling first runs the main-thread callbacks that background work has posted since the
        // last pass.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The deadline is checked only after a failed condition, so a condition already true
        // passes even with a zero timeout.
        check(System.currentTimeMillis() < end) { "Not reached within $timeoutMillis ms" }
        // This pause lets the io threads make progress between passes.
        Thread.sleep(20)
    }
}
