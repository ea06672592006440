package ru.selvavio.menu

import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.R
import ru.selvavio.awaitUntil
import ru.selvavio.tabOf

/**
 * J8: the menu tab shows the categories; a category with sub-categories opens them as tabs, each
 * with its dishes; one without opens its dishes at once.
 */
@RunWith(RobolectricTestRunner::class)
class MenuBrowseTest : MenuAppTest() {

    @Test
    fun theMenuTabLeadsFromTheCategoriesToTheDishes() {
        val main = startMain()
        main.awaitRow("Интерьер")
        // The row's parent is the category grid.
        val grid = main.row("Пицца")!!.parent as androidx.recyclerview.widget.RecyclerView
        // The grid keeps the menu's order, with Избранное first.
        assertEquals(listOf("Избранное", "Пицца", "Супы", "Салаты", "Напитки", "Интерьер"), grid.texts())

        main.tapRow("Пицца")
        main.awaitRow("Пепперони")
        val tabs = main.findViewById<TabLayout>(R.id.pager_title_strip)
        // Пицца has sub-categories, shown as tabs.
        assertEquals(listOf("Классические", "Фирменные"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(main.row("Маргарита") != null)
        assertEquals("Пицца", main.toolbarTitle())
        // The tabs' pages belong to the category screen that shows them.
        val holder = tabOf(main)!!.childFragmentManager.findFragmentById(R.id.fragment_container) as MenuHolderFragment
        // The dishes' fragment is nested in the holder, inside the menu tab's fragment.
        assertTrue(holder.childFragmentManager.fragments.any { it is AppOrderItemsFragment })

        main.onBackPressed()
        // Супы has no sub-categories: its dishes open at once.
        main.tapRow("Супы")
        main.awaitRow("Солянка")
        assertTrue(main.row("Борщ") != null)
        assertEquals("Супы", main.toolbarTitle())
        main.onBackPressed()
        main.awaitRow("Пицца")
        // Пицца opens again after coming back.
        main.tapRow("Пицца")
        main.awaitRow("Пепперони")
    }
}
