/*
 * Smoke test that the manifest's Application and MainActivity start under Robolectric. It collects
 * the texts of the visible views, prints them, and renders the window to a PNG. Native graphics
 * mode makes draw produce real pixels in the bitmap.
 */
package com.lorronia.nfcreaderplus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorronia.nfcreaderplus.activities.MainActivity
import com.lorronia.nfcreaderplus.application.BaseApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its launcher does: the manifest's Application, then the launcher activity.
 * Prints the texts on the screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun startsToDashboard() {
        // Confirms that the manifest's Application class was instantiated, not Robolectric's
        // default Application.
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        texts.forEach { println("screen text: $it") }

        // The window is measured and laid out at exactly the bitmap's 1080 by 1920 size, so the
        // drawing fills the whole image.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Passes only if the footer text is held by a TextView that collectTexts reached, meaning
        // the view and all its ancestors are VISIBLE.
        assertTrue(texts.contains(activity.getString(res.StringResources.nfcFooterMessage)))
    }

    /**
     * Depth-first walk; a view that is not VISIBLE is skipped together with its whole subtree, and
     * empty texts are not collected.
     */
    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
