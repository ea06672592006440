/*
 * Formats an Int's low 24 bits as uppercase #RRGGBB, dropping any alpha.
 */
package ru.brisarex

fun Int.toHexColor() = String.format("#%06X", 0xFFFFFF and this)
