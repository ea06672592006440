/*
 * Formats epoch timestamps as text using Android DateFormat patterns.
 */
package ru.brisarex

import android.text.format.DateFormat
import java.util.Calendar

/**
 * Takes seconds; multiplying by 1000 gives the milliseconds getDateString expects.
 */
fun Long.getDateStringFromUnix(format: String) = (this * 1000).getDateString(format)

fun Long.getDateString(format: String): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return DateFormat.format(format, calendar).toString()
}
