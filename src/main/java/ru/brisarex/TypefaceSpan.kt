package ru.brisarex

import android.content.Context
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * Sets text in the font at fontPath in the app's assets.
 */
class TypefaceSpan(context: Context, fontPath: String) {

    /**
     * Loaded once per instance; getFontText reuses it for every text.
     */
    private val typeface = TypefaceUtils.load(context.assets, fontPath)

    fun getFontText(text: CharSequence): CharSequence = CalligraphyUtils.applyTypefaceSpan(text, typeface)
}
