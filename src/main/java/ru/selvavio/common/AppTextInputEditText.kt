/*
 * Each constructor calls init, which sets a focus listener; the listener posts a Runnable on a new
 * Handler, and after 100 ms that Runnable picks a color and passes it to tintBackground.
 */
package ru.selvavio.common

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import ru.selvavio.R

/**
 * Через 100 мс после смены фокуса перекрашивает фон поля: при фокусе в main_color,
 * без фокуса и с пустым текстом в main_color_disabled.
 */
class AppTextInputEditText : TextInputEditText {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun tintBackground(color: Int) {
        // DrawableCompat.wrap returns a drawable that takes setTint on every API level, and
        // setting it as the background makes the view show the tinted copy.
        val wrapDrawable = DrawableCompat.wrap(background)
        DrawableCompat.setTint(wrapDrawable, color)
        background = wrapDrawable
    }

    fun init() {
        setOnFocusChangeListener { _, hasFocus ->
            Handler().postDelayed(Runnable {
                // hasFocus is the value from when focus changed, not from when the delayed
                // Runnable runs.
                if (hasFocus) {
                    tintBackground(resources.getColor(R.color.main_color))
                } else {
                    // Losing focus with non-empty or null text changes nothing, so a filled field
                    // keeps main_color.
                    if ((text != null) && (text!!.length == 0)) {
                        tintBackground(resources.getColor(R.color.main_color_disabled))
                    }
                }
            }, 100)
        }
    }
}
