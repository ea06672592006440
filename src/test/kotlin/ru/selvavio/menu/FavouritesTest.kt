package ru.selvavio.menu

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.R
import ru.selvavio.awaitUntil

/**
 * J12: the heart on a dish row likes it; the «Избранное» tile lists the liked dishes, and a dish
 * unliked there leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest : MenuAppTest() {

    @Test
    fun likedDishesAreListedUnderFavourites() {
        val main = startMain()
        main.tapRow("Супы")
        main.awaitRow("Солянка").tap(R.id.favorite)
        // The like has reached the menu data (10320 is the Солянка).
        awaitUntil { dish("10320")?.favorite == true }
        main.onBackPressed()

        main.tapRow("Избранное")
        val liked = main.awaitRow("Солянка")
        assertEquals("Избранное", main.toolbarTitle())
        // Only liked dishes are listed.
        assertEquals(null, main.row("Борщ"))
        liked.tap(R.id.favorite)
        // Unliked here, the row leaves at once; with no rows left the empty text shows.
        awaitUntil { main.row("Солянка") == null && main.findViewById<View>(R.id.empty_text).isShown }
    }
}
