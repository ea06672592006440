package ru.selvavio.menu

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quaretia.OrderItemInfoActivity
import ru.quaretia.model.BarMenuItem
import ru.selvavio.R
import ru.selvavio.awaitUntil

/**
 * J9: a dish with variants shows them in a spinner on its row; the variant picked goes to the
 * basket, and a variant picked on another page of the dish (its card) is picked in the list too.
 */
@RunWith(RobolectricTestRunner::class)
class DishVariantTest : MenuAppTest() {

    /**
     * The first shown spinner; rows that are not shown may still hold others.
     */
    private fun View.variants() = tree().filterIsInstance<AppCompatSpinner>().first { it.isShown }

    private fun Activity.margherita() = row("Маргарита")!!.variants()

    @Test
    fun theVariantPickedInTheListGoesToTheBasketAndToTheOtherPages() {
        val main = startMain()
        main.tapRow("Пицца")
        val variants = main.awaitRow("Маргарита").variants()
        // The spinner's items are the variants themselves, and weight holds the size.
        assertEquals(listOf("25 см", "30 см"), (0 until variants.count).map { (variants.getItemAtPosition(it) as BarMenuItem).weight })

        variants.setSelection(1)
        awaitUntil { true }
        main.row("Маргарита")!!.tap(R.id.add_button)
        // The 30 cm variant costs 520.
        awaitUntil { main.basketTotal() == rub(520) }
        // After the basket changes, the row still has variant 1 picked and counts 1.
        awaitUntil { main.margherita().selectedItemPosition == 1 && main.row("Маргарита")!!.count() == "1" }

        main.row("Маргарита")!!.performClick()
        val card = main.next(OrderItemInfoActivity::class.java)
        val cardVariants = card.root.variants()
        // The card opens on the variant picked in the list.
        assertEquals(1, cardVariants.selectedItemPosition)
        cardVariants.setSelection(0)
        awaitUntil { main.margherita().selectedItemPosition == 0 }
        // The 25 cm variant is not in the basket, so its row shows the add button again.
        awaitUntil { main.row("Маргарита")!!.findViewById<View>(R.id.add_button).isShown }
    }
}
