/*
 * Formats numbers with String.format patterns in the default locale, and rounds Doubles up.
 */
package ru.brisarex

fun Double.toString(format: String) = java.lang.String.format(format, this)

fun Float.toString(format: String) = java.lang.String.format(format, this)

fun Double.ceil(): Double = Math.ceil(this)

@JvmName("toStringOf")
fun toString(value: Double, format: String) = value.toString(format)
