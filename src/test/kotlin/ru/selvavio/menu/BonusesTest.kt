package ru.selvavio.menu

import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.selvavio.AppPrefs
import ru.selvavio.R
import ru.selvavio.awaitUntil
import java.time.LocalTime

/**
 * J14: a member spends bonuses on the order: the box asks how many, up to the cap, and the order
 * total goes down by them.
 */
@RunWith(RobolectricTestRunner::class)
class BonusesTest : MenuAppTest() {

    @Test
    fun aMemberSpendsBonusesUpToTheCap() {
        backend.now = { LocalTime.of(12, 0) }
        AppPrefs.token = "token-anna"
        val main = startMain()
        main.addFromList("Супы", "Борщ", 2)
        main.addFromList("Супы", "Солянка", 1)
        val basket = main.openBasket()
        val useBonuses = basket.findViewById<TextView>(R.id.use_bonuses)
        awaitUntil { basket.findViewById<TextView>(R.id.order_bonuses).text.toString() == "350" && useBonuses.isShown }
        // 920 less the member's 5% is 874, delivery 150.
        awaitUntil { basket.findViewById<TextView>(R.id.do_order_button).text.toString() == "Оформить: ${rub(1024)}" }

        useBonuses.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val amount = dialog.customView!!.findViewById<EditText>(R.id.bonuses)
        // 30% of 1024, rounded up.
        assertEquals("308", amount.text.toString())
        amount.setText("400")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Вы можете использовать максимум 308 бонусов" }
        amount.setText("300")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        awaitUntil { useBonuses.text.toString() == "Использовать 300 бонусов" }
        assertEquals("Оформить: ${rub(724)}", basket.findViewById<TextView>(R.id.do_order_button).text.toString())
    }
}
