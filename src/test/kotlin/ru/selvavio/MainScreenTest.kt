/*
 * Starts the main activity against the backend stub and waits for the menu tab to appear in the
 * container of the fragment tagged "MainFragment". It then selects each bottom navigation item in
 * turn and waits until the expected screen sits resumed in that container. On each screen it
 * checks that the toolbar title is left empty. The menu item is selected last, so the test ends
 * back on the first tab.
 */
package ru.selvavio

import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.selvavio.bonuses.BonusesFragment
import ru.selvavio.browser.AppActionsBrowserFragment
import ru.selvavio.menu.AppOrdersHistoryFragment
import ru.selvavio.menu.MenuFlowFragment
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The stub starts when the test instance is built and is stopped after each test.
     */
    private val backend = BackendStub().apply { start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun theMenuTabOpensFirstAndEachTabOpensItsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mainFragment = main.supportFragmentManager.findFragmentByTag("MainFragment")!!
        // The container is looked up again on every call, because selecting a tab puts a new
        // fragment in it.
        fun tab() = mainFragment.childFragmentManager.findFragmentById(R.id.fragment_container)
        awaitUntil { tab() is MenuFlowFragment }

        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        for ((item, screen) in listOf(
            R.id.miBonuses to BonusesFragment::class.java,
            R.id.miOrders to AppOrdersHistoryFragment::class.java,
            R.id.miStock to AppActionsBrowserFragment::class.java,
            R.id.miOther to OthersFlowFragment::class.java,
            R.id.miMenu to MenuFlowFragment::class.java
        )) {
            bar.selectedItemId = item
            // The wait is for the fragment to be resumed, not just of the right type, so that
            // requireView and its toolbar exist when they are read.
            awaitUntil { screen.isInstance(tab()) && tab()!!.isResumed }
            // The tab writes its own title into the toolbar's title view; the bar adds none.
            val toolbar = tab()!!.requireView().findViewById<Toolbar>(R.id.app_toolbar)
            assertTrue(toolbar.title.isNullOrEmpty())
        }
        assertTrue(tab() is MenuFlowFragment)
    }
}
