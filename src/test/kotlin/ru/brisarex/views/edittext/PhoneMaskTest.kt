/*
 * Drives the setPhoneMask extension on a real TextInputEditText with prefix 8. It types digits one
 * at a time, deletes the last character and sets whole strings, checking the masked text after
 * each step.
 */
package ru.brisarex.views.edittext

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneMaskTest {

    private fun phoneField(): TextInputEditText {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return TextInputEditText(activity).apply { setPhoneMask(prefix = "8") }
    }

    @Test
    fun typedDigitsAreFormattedBehindThePrefix() {
        val phone = phoneField()
        phone.append("9")
        assertEquals("8 (9", phone.text.toString())
        "1234567890".forEach { phone.append(it.toString()) }
        // The eleventh digit finds no place in the mask.
        assertEquals("8 (912) 345-67-89", phone.text.toString())
        // Removing the last character drops only the digit and keeps the dash before it.
        phone.text!!.delete(phone.length() - 1, phone.length())
        assertEquals("8 (912) 345-67-8", phone.text.toString())
    }

    @Test
    fun aPastedNumberKeepsItsLastTenDigitsAndAnEmptyOneStaysEmpty() {
        val phone = phoneField()
        // The +7 and the spaces are dropped, and the last ten digits 9123456789 fill the mask.
        phone.setText("+7 912 345 67 89")
        assertEquals("8 (912) 345-67-89", phone.text.toString())
        // Prefix and punctuation alone hold no digit, so the field clears to empty.
        phone.setText("8 (")
        assertEquals("", phone.text.toString())
    }
}
