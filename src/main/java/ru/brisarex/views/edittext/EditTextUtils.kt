/*
 * afterTextChanged turns the TextWatcher interface into a single callback that receives the new
 * text. setPhoneMask styles a phone field and adds a watcher that rebuilds the whole text from its
 * digits after each edit. That watcher uses a flag to ignore the change event raised by its own
 * rewrite.
 */
package ru.brisarex.views.edittext

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import androidx.annotation.DimenRes
import com.google.android.material.textfield.TextInputEditText
import io.github.inflationx.calligraphy3.CalligraphyUtils

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    })
}

/**
 * Formats typed digits as a phone number: the prefix, then the mask with each '#' taking a digit,
 * e.g. "9123456789" becomes "8 (912) 345-67-89" with the prefix "8". A number pasted whole, with
 * its country code, keeps its last ten digits.
 */
fun TextInputEditText.setPhoneMask(
    mask: String? = null,
    font: String? = null,
    @DimenRes textSize: Int? = null,
    prefix: String = "+7",
    textColor: Int? = null,
    hintTextColor: Int? = null,
    showMaskAsHint: Boolean = true
) {
    // length is the number of digits the mask holds, 10 for the default mask.
    val digitsMask = mask ?: "(###) ###-##-##"
    val length = digitsMask.count { it == '#' }
    inputType = InputType.TYPE_CLASS_PHONE
    font?.let { CalligraphyUtils.applyFontToTextView(context, this, it) }
    textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(it)) }
    textColor?.let { setTextColor(it) }
    hintTextColor?.let { setHintTextColor(it) }
    // With the defaults the hint reads "+7 (___) ___-__-__".
    if (showMaskAsHint) hint = prefix + " " + digitsMask.replace('#', '_')

    addTextChangedListener(object : TextWatcher {
        private var editing = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            // The replace below fires this method again; the flag makes that nested call return at
            // once.
            if (editing) return
            val text = editable.toString()
            val prefixed = text.startsWith("$prefix ")
            // The prefix is cut off before digits are collected, so its own digits never count:
            // with prefix "+7", the text "+7 (912" gives the digits "912".
            var digits = (if (prefixed) text.substring(prefix.length) else text).replace("\\D".toRegex(), "")
            if (digits.length > length) {
                // Text that already starts with the prefix is being edited in place, so digits
                // past the end are dropped. Any other text is treated as a paste and loses its
                // leading digits, e.g. "89123456789" keeps "9123456789".
                digits = if (prefixed) digits.substring(0, length) else digits.substring(digits.length - length)
            }
            val formatted = StringBuilder()
            var next = 0
            // Mask characters are copied only until the digits run out, so "912" gives "(912" with
            // no trailing ") ".
            for (c in digitsMask) {
                if (next == digits.length) break
                formatted.append(if (c == '#') digits[next++] else c)
            }
            // Removing every digit empties the field instead of leaving the bare prefix.
            val result = if (digits.isEmpty()) "" else "$prefix $formatted"
            // Writing only when the text differs keeps the watcher from replacing text that is
            // already formatted.
            if (result != text) {
                editing = true
                editable.replace(0, editable.length, result)
                editing = false
            }
        }
    })
}
