package ru.selvavio.menu

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.quaretia.OrderItemInfoActivity
import ru.quaretia.db.BasketItemDao
import ru.selvavio.R
import ru.selvavio.awaitUntil

/**
 * J11: a dish of a section with mods (Салаты) opens its card: one dressing, up to two extras, bread
 * by count, the number of portions; "Добавить" puts the dish with the chosen mods in the basket.
 * The heart likes the dish.
 */
@RunWith(RobolectricTestRunner::class)
class DishCardTest : MenuAppTest() {

    @Test
    fun theCardAddsTheDishWithTheChosenModsAndLikesIt() {
        val main = startMain()
        main.tapRow("Салаты")
        main.awaitRow("Цезарь").performClick()
        val card = main.next(OrderItemInfoActivity::class.java)
        // The card's mods arrive after it opens.
        awaitUntil { card.shownText("Соус цезарь") != null }
        assertEquals(true, listOf("Заправка", "Добавки", "Хлеб", "Оливковое масло", "Креветки").all { card.shownText(it) != null })

        card.shownText("Соус цезарь")!!.performClick()
        card.shownText("Курица")!!.performClick()
        card.shownText("Бекон")!!.performClick()
        // A third extra goes over the limit of two: it is refused and is not added.
        card.shownText("Креветки")!!.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Максимально количество для выбора: 2" }
        (card.shownText("Чиабатта")!!.parent as android.view.View).tap(R.id.plus)
        // Two portions: the basket row below counts 2.
        card.findViewById<android.view.View>(R.id.modPlusBtn).performClick()
        // 1240 is for both portions with the chosen mods.
        awaitUntil { card.shownText("Добавить: ${rub(1240)}") != null }
        card.shownText("Добавить: ${rub(1240)}")!!.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Добавлено в корзину" }

        val basket = BasketItemDao.allSingle.subscribeOn(Schedulers.io()).blockingGet().single()
        assertEquals("Цезарь" to 2, basket.title to basket.ordersCount)
        // Креветки is missing: the limit refused it.
        assertEquals(listOf("Соус цезарь", "Курица", "Бекон", "Чиабатта"), basket.parseMods()!!.map { it.title })

        card.findViewById<android.view.View>(R.id.favorite).performClick()
        // 10410 is the Цезарь; the like reaches the menu data.
        awaitUntil { dish("10410")?.favorite == true }
    }
}
