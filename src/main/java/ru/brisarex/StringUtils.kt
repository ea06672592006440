/*
 * Reduces phone numbers to their digits and converts HTML strings to Spanned text.
 */
package ru.brisarex

import android.text.Spanned

fun String.getPhoneDigits(): String = this.replace("[^\\d]".toRegex(), "")

/**
 * Keeps only the last ten digits before adding the prefix, so "8 (912) 345-67-89" becomes
 * "9123456789".
 */
fun String.getRusPhone(prefix: String = ""): String =
prefix + this.replace("[^\\d]".toRegex(), "").replace(".*(\\d{10})$".toRegex(), "\$1")

fun String.getFullPhone(phonePrefix: String = "+7"): String =
        phonePrefix + this.getPhoneDigits()

@Suppress("DEPRECATION")
fun String.toHtml(): Spanned = StringUtils.fromHtml(this)
