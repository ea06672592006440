/*
 * Converts between density-independent pixels and physical pixels using the display density.
 */
package ru.brisarex

import android.content.Context

fun Float.px2dip(context: Context): Float = this / context.resources.displayMetrics.density

/**
 * Converting to pixels truncates toward zero. For example, 10 dp at density 1.5 gives 15, while
 * 1.3 dp gives 1.
 */
fun Double.dip2px(context: Context) = (this * context.resources.displayMetrics.density).toInt()

fun Float.dip2px(context: Context) = (this * context.resources.displayMetrics.density).toInt()

fun Int.dip2px(context: Context) = (this * context.resources.displayMetrics.density).toInt()

// The same, in the plain form some callers use.
@JvmName("dip2pxOf")
fun dip2px(value: Int, context: Context) = value.dip2px(context)

@JvmName("dip2pxOf")
fun dip2px(value: Float, context: Context) = value.dip2px(context)
