/*
 * Sets the typeface of the whole layout from a font path when a TextView child is added. The path
 * comes from the fontPath attribute of the style named by hintTextAppearance. Only the
 * constructors that take attrs resolve the path, once. The context-only constructor leaves
 * fontPath null. The companion lookup reads in two steps: first the hint appearance resource id
 * from the view's attrs, then the string from that style.
 */
package ru.selvavio.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import io.github.inflationx.calligraphy3.TypefaceUtils
import ru.selvavio.R

class CalligraphyTextInputLayout : TextInputLayout {
    /**
     * Null when there are no attrs or the lookup fails. Otherwise it is whatever string the
     * appearance style gives.
     */
    private var fontPath: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setFontPath(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setFontPath(attrs)
    }

    private fun setFontPath(attrs: AttributeSet) {
        fontPath = pullHintFontPathFromTextAppearance(
                context, attrs, R.attr.fontPath)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is TextView) {
            // The path is loaded again on each added TextView child, not cached as a Typeface.
            setTypeface(TypefaceUtils.load(resources.assets, fontPath))
        }
    }

    companion object {
        internal fun pullHintFontPathFromTextAppearance(context: Context, attrs: AttributeSet?, attributeId: Int): String? {
            // -1 stands for "no attribute to read", so it returns null before any TypedArray is
            // obtained.
            if (attributeId != -1 && attrs != null) {
                val ta = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.hintTextAppearance))
                val textAppearanceId: Int
                try {
                    // Returns -1 when hintTextAppearance is not set in attrs.
                    textAppearanceId = ta.getResourceId(0, -1)
                } catch (ignored: Exception) {
                    return null
                } finally {
                    // Recycling in finally frees the TypedArray on the early null return as well.
                    ta.recycle()
                }

                val appearanceTa = context.obtainStyledAttributes(textAppearanceId, intArrayOf(attributeId))
                try {
                    // Gives null when the style does not define the attribute.
                    return appearanceTa.getString(0)
                } catch (ignored: Exception) {
                    return null
                } finally {
                    appearanceTa.recycle()
                }
            }
            return null
        }
    }
}
