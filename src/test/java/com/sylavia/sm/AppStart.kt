/*
 * Launches SplashActivity after StubServers.start and idles the main looper so its start-up work
 * and dialog appear. It then draws the decor view into a bitmap of the same size. If a dialog is
 * showing, the page is dimmed by the dialog window's dimAmount and the dialog is drawn centred on
 * top. Visible TextView texts from the page, then from the dialog, go into screen.txt.
 */
package com.sylavia.sm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.servers.StubServers

/**
 * The start: the stand-in servers on loopback, the launcher Activity launched as Android would;
 * leaves target/start/splash.png (the consent dialog over the splash page) and screen.txt (its texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        StubServers.start()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.window.decorView
        // The decor view must have been laid out with a non-zero size, or createBitmap fails.
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        page.draw(canvas)
        val texts = StringBuilder()
        // Depth-first walk that writes each shown TextView's text on its own line.
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts.appendLine(v.text)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(page)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { window ->
            val dialog = window.decorView
            // A dimAmount of 0.5 becomes an alpha of 127 over the whole page.
            canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
            // Shifts the canvas by half the size difference so the dialog lands in the centre of
            // the page.
            canvas.translate((page.width - dialog.width) / 2f, (page.height - dialog.height) / 2f)
            dialog.draw(canvas)
            walk(dialog)
        }
        // A relative path, so it resolves against the working directory of the test run.
        val dir = File("target/start").apply { mkdirs() }
        File(dir, "splash.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "screen.txt").writeText(texts.toString())
        println("start: ${File(dir, "splash.png").absolutePath}\n$texts")
    }
}
