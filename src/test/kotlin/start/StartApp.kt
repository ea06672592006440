/*
 * Walks the app from its launcher to the screen where it stops starting activities. Each pass
 * idles the main looper and looks for a started intent, then builds that activity the same way.
 * When no start comes, the last activity's window is drawn to a PNG and its visible texts are
 * printed. The backend stub lives for the whole run.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.selvavio.AppSplashActivity
import stubs.BackendStub

/**
 * Starts the app here (README: `mvn -q test -Dtest=StartApp`): the backend stub up, the launcher
 * activity started in Robolectric, each activity it starts launched in turn as the system would;
 * the screen reached is saved as target/screen.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The stub is up before the splash starts so the app's first calls reach it. finally stops
        // it even when a step throws.
        val backend = BackendStub().apply { start() }
        try {
            var activity: Activity = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
            // Only the newest activity is kept; earlier ones are left running. The loop ends once
            // a wait finds no start.
            while (true) {
                val intent = waitForStartedActivity(activity) ?: break
                println("Started: ${intent.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val next = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(next, intent).setup().get()
            }
            val root = activity.window.decorView
            // The size comes from the laid-out decor view under the configured screen qualifiers.
            // Bitmap.createBitmap throws if either side is 0.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen reached: ${activity.javaClass.name} (target/screen.png)")
            texts(root).forEach { println("  $it") }
        } finally {
            backend.stop()
        }
    }

    /**
     * Makes up to 100 tries, each about 30 ms apart, so it gives up after about 3 s. A start from
     * the activity is checked before one from the application.
     */
    private fun waitForStartedActivity(activity: Activity) = (1..100).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        (shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            ?: null.also { Thread.sleep(30) }
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false if the view or any parent is hidden, which drops whole hidden branches.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // Children are read depth-first in layout order, so the printed texts follow the view
        // tree.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
