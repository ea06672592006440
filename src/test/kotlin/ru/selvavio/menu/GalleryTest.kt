/*
 * Opens the Интерьер gallery section and waits until its two pictures have loaded. It taps the
 * second picture and checks that the photo screen loads its own image.
 */
package ru.selvavio.menu

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quaretia.MenuItemInfoActivity
import ru.selvavio.R
import ru.selvavio.awaitUntil

/**
 * A gallery section of the menu (Интерьер) shows its pictures; a picture opens on a screen of its
 * own.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryTest : MenuAppTest() {

    @Test
    fun theGallerySectionShowsItsPictures() {
        val main = startMain()
        main.tapRow("Интерьер")
        // The pictures load asynchronously, so the test counts only shown image views that already
        // hold a drawable.
        awaitUntil {
            main.root.tree().filterIsInstance<ImageView>().count { it.id == R.id.image && it.isShown && it.drawable != null } == 2
        }
        val pictures = main.root.tree().filterIsInstance<RecyclerView>().first { it.isShown }
        // The adapter's count confirms the section has exactly two pictures, not just two on
        // screen.
        assertEquals(2, pictures.adapter!!.itemCount)
        pictures.getChildAt(1).performClick()
        val picture = main.next(MenuItemInfoActivity::class.java)
        // The photo screen loads its image asynchronously too.
        awaitUntil { picture.findViewById<ImageView>(R.id.iv_photo)?.drawable != null }
    }
}
