/*
 * Drives the two PictureSelector wrappers end to end inside Robolectric. pick fills FakeMediaStore
 * with two PNGs and opens the album through a wrapper. It then walks the grid, preview, check box
 * and complete button, and returns the paths the wrapper hands back. The two album tests differ in
 * the wrapper, the title bar class and whether the big image must be Luban-compressed. The third
 * test calls compressImg directly and checks which inputs get new QM_ files.
 */
package com.sylavia.common.utils

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.easyview.EasyImageView
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.utils.DoubleUtils
import com.sylavia.common.R
import com.sylavia.common.ui.widgets.picture.CustomSelectTitleBar
import com.sylavia.common.ui.widgets.realPicture.CustomPreviewTitleBar
import com.sylavia.common.ui.widgets.realPicture.CustomSelectTitleBar as RealSelectTitleBar
import java.io.File
import java.time.Duration
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import top.zibin.luban.OnNewCompressListener

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** 写一张 PNG；1300x1300 的噪点图约 5 MB，超过 ignoreBy(4000) KB，会被 Luban 压缩 */
    private fun png(name: String, side: Int) = File(app.cacheDir, name).apply {
        // Sides above 100 get random noise, made opaque by OR with Color.BLACK, which PNG cannot
        // shrink much. Smaller sides get solid green.
        val pixels = IntArray(side * side) { if (side > 100) Random.nextInt() or Color.BLACK else Color.GREEN }
        outputStream().use { Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun <T> await(get: () -> T?): T {
        // Tries up to 1000 rounds of idle plus 10 ms, about ten seconds, to cover media loading
        // and compression.
        repeat(1000) { looper.idle(); get()?.let { return it }; Thread.sleep(10) }
        error("timed out")
    }

    /** PictureSelector 丢掉 600 ms 内的连点，先让时钟走一秒 */
    private fun View?.tap() = looper.idleFor(Duration.ofSeconds(1)).also { this!!.performClick() }

    /** 相册放两张图（小于 1 KB 的会被滤掉），打开选择页，看到标题栏 [bar] 和两张图，预览后勾选 [big] 那张、点完成，返回回调的路径 */
    private fun pick(big: Int, bar: Class<*>, show: (FragmentActivity, (MutableList<String>?) -> Unit) -> Unit): List<String> {
        FakeMediaStore.install()
        // A far-past last click time keeps PictureSelector's click guard from dropping the first
        // tap.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", -10_000L)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A 120-side noise image holds 120 × 120 × 4 = 57,600 bytes of pixels, below the
        // 100,000-byte check used to find the big row. 400 or 1300 sides are far above it.
        intArrayOf(120, big).forEach { side ->
            val values = ContentValues().apply { put("_data", png("album$side.png", side).path); put("mime_type", "image/png") }
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: List<String>? = null
        show(host) { picked = it }
        // Builds the selector activity from the intent the wrapper started on the host.
        val selector = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // 库的清单给选择页 NoActionBar 主题：自定义标题栏上方没有应用的 ActionBar
        assertNull(selector.supportActionBar)
        assertTrue(bar.isInstance(selector.findViewById(R.id.title_bar)))
        // Waits until the grid adapter holds both rows.
        val list = await { selector.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.adapter?.itemCount == 2 } }
        val data = (list.adapter as PictureImageGridAdapter).data
        // Finds the big image's row by size. Its holder appears only after layout.
        val item = await { list.findViewHolderForAdapterPosition(data.indexOfFirst { it.size > 100_000 })?.itemView }
        assertTrue(item.findViewById<View>(R.id.ivPicture) is EasyImageView)
        item.tap()
        val preview = await { selector.supportFragmentManager.findFragmentByTag(PictureSelectorPreviewFragment.TAG)?.view }
        assertTrue(preview.findViewById<View>(R.id.title_bar) is CustomPreviewTitleBar)
        // Leaves the preview so the grid's check box can be tapped.
        selector.supportFragmentManager.popBackStackImmediate()
        item.findViewById<View>(R.id.btnCheck).tap()
        selector.findViewById<View>(R.id.ps_complete_select).tap()
        // The callback can arrive only after compression, so it is awaited.
        return await { picked }
    }

    @Test
    fun albumListsDevicePicturesInTheAppLayoutsAndHandsBackThePickedPath() {
        val paths = pick(400, CustomSelectTitleBar::class.java) { host, done -> PictureSelectorUtil.showAlbums(true, host, done) }
        assertEquals(listOf(File(app.cacheDir, "album400.png").path), paths)
    }

    @Test
    fun realAlbumHandsBackTheLubanCompressedCopy() {
        // PictureSelector 只收 Android/data/ 下的压缩结果：externalCacheDir 照手机放
        ShadowEnvironment.setExternalStorageDirectory(File(app.cacheDir, "Android/data").apply { mkdirs() }.toPath())
        // 1300 × 1300 × 4 is about 6.76 MB of pixels, and the noise keeps the PNG above the 4000
        // KB threshold, so the result must be the compressed copy.
        val paths = pick(1300, RealSelectTitleBar::class.java) { host, done -> RealPictureSelectorUtil.showAlbums(host, true, done) }
        val out = File(paths.single())
        assertTrue(out.name, out.name.matches(Regex("QM_.+\\.png")) && out.isFile)
    }

    @Test
    fun compressImgWritesQmFilesOnlyAboveFourMegabytes() {
        val big = png("big.png", 1300)
        val small = png("small.png", 40)
        val out = mutableMapOf<String, File>()
        var results = 0
        val listener = object : OnNewCompressListener {
            override fun onStart() {}
            override fun onSuccess(source: String, compressFile: File) { out[source] = compressFile; results++ }
            // Any error drives results negative, so the await below can never succeed and the test
            // times out.
            override fun onError(source: String, e: Throwable?) { results = -100 }
        }
        // Both wrappers compress the big file. That adds two results, but only one map entry under
        // its path, which is why the wait is for 2 entries and 3 results.
        PictureSelectorUtil.compressImg(app, big.path, listener)
        RealPictureSelectorUtil.compressImg(app, big.path, listener)
        PictureSelectorUtil.compressImg(app, small.path, listener)
        await { out.takeIf { it.size == 2 && results == 3 } }
        assertTrue(out[big.path]!!.name.matches(Regex("QM_.+\\.png")))
        assertTrue(out[big.path]!!.isFile)
        // The small file is under the threshold and must come back as the same path.
        assertEquals(small, out[small.path])
    }
}
