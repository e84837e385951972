/*
 * Feeds small solid-colour bitmaps through the two pager adapters, one taking Base64 strings and
 * one taking file paths. Each adapter is placed in a ViewPager2, and the test polls until page 1
 * shows a BitmapDrawable. The NATIVE graphics mode gives real pixel data, so the test can check
 * the colour and size of the shown image.
 */
package com.sylavia.app_real.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sylavia.common.utils.Base64Util
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdaptersTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * This is a 30×20 ARGB bitmap filled with one colour, so any pixel shows that colour.
     */
    private fun bmp(color: Int) = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** 把适配器放进 ViewPager2，等第 1 页的图片显示出来（Coil 在后台解码） */
    private fun firstPageBitmap(adapter: RecyclerView.Adapter<*>, imageId: Int): Bitmap {
        activity.setContentView(ViewPager2(activity).also { it.adapter = adapter })
        // The loop tries up to 300 times, running the looper and sleeping 10 ms each time, and
        // fails with an error if no image appears.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            (activity.findViewById<android.widget.ImageView>(imageId)?.drawable as? BitmapDrawable)?.let { return it.bitmap }
            Thread.sleep(10)
        }
        error("page image not shown")
    }

    @Test
    fun viewPageAdapterShowsBase64Images() {
        // The Base64 string at quality 100 must decode back to 30×20 with blue kept at pixel (5,
        // 5).
        val adapter = ViewPageAdapter(arrayListOf(Base64Util.bitmapToBase64(bmp(Color.BLUE), 100)))
        val shown = firstPageBitmap(adapter, com.sylavia.app_real.R.id.iv_img_result)
        assertEquals(30 to 20, shown.width to shown.height)
        assertEquals(Color.BLUE, shown.getPixel(5, 5))
    }

    @Test
    fun morePhotoAdapterShowsImageFiles() {
        // The bitmap is written as a PNG file in the cache directory, and the adapter is given
        // only its path.
        val file = File(activity.cacheDir, "page.png").apply { outputStream().use { bmp(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val shown = firstPageBitmap(MorePhotoViewPageAdapter(arrayListOf(file.path)), com.sylavia.app_real.R.id.iv_img)
        assertEquals(Color.GREEN, shown.getPixel(1, 1))
    }
}
