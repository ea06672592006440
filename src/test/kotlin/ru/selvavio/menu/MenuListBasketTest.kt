package ru.selvavio.menu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quaretia.OrderItemInfoActivity
import ru.selvavio.R
import ru.selvavio.awaitUntil

/**
 * J10: the buttons of a dish row put the dish in the basket and take it out again; the menu's
 * toolbar shows the basket total, and no basket while it is empty. A dish of a section with mods
 * opens its card instead.
 */
@RunWith(RobolectricTestRunner::class)
class MenuListBasketTest : MenuAppTest() {

    @Test
    fun theRowButtonsChangeTheBasketAndTheToolbarShowsItsTotal() {
        val main = startMain()
        main.tapRow("Супы")
        main.awaitRow("Борщ").tap(R.id.add_button)
        // One Борщ is 290.
        awaitUntil { main.row("Борщ")?.count() == "1" && main.basketTotal() == rub(290) }
        main.row("Борщ")!!.tap(R.id.plus_button)
        awaitUntil { main.row("Борщ")?.count() == "2" && main.basketTotal() == rub(580) }
        main.row("Борщ")!!.tap(R.id.minus_button)
        awaitUntil { main.row("Борщ")?.count() == "1" && main.basketTotal() == rub(290) }
        main.row("Борщ")!!.tap(R.id.minus_button)
        // At zero the row goes back to its add button, and the toolbar hides the basket.
        awaitUntil { main.row("Борщ")?.findViewById<android.view.View>(R.id.add_button)?.isShown == true }
        assertNull(main.basketTotal())

        main.onBackPressed()
        main.tapRow("Салаты")
        main.awaitRow("Цезарь").tap(R.id.add_button)
        // A dish with mods opens its card instead, and the basket stays empty.
        assertEquals(OrderItemInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(main.basketTotal())
    }
}
