/*
 * Checks the view extension helpers with real bitmap decoding. Covered are the Coil-based loading
 * extensions, the RecyclerView setData helper, the title bar adapter, CoilImageLoaderUtil's
 * loaders, setOnSingleClick and requestCursor. Images are solid-colour PNGs in the cache
 * directory, loaded into ImageViews attached to the activity content. They are read back pixel by
 * pixel once the main looper has delivered the drawable.
 */
package com.sylavia.common.ext

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.decode.DataSource
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavia.common.R
import com.sylavia.common.ui.base.BaseViewHolder
import com.sylavia.common.ui.base.TopTitleBar
import com.sylavia.common.utils.CoilImageLoaderUtil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 40x40 PNG of one colour. The file name includes the colour value, so each colour
     * gets its own file and a repeat call rewrites it.
     */
    private fun pngFile(color: Int = Color.RED) = File(app.cacheDir, "p$color.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Lazy, so the activity and its content frame are built once per test instance, and only when
     * a test uses them.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    private val content by lazy { FrameLayout(activity).also { activity.setContentView(it) } }

    /** Coil 只往挂在窗口上的 View 里加载 */
    private fun imageView() = ImageView(activity).also { content.addView(it, 40, 40) }

    /** Coil 在后台解码、回主线程设置：有界地等主线程 */
    private fun <T> await(get: () -> T?): T {
        // Tries up to 300 rounds of idling the main looper and sleeping 10 ms, about three
        // seconds, before failing.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(10) }
        error("timed out")
    }

    private fun ImageView.loaded(): Drawable = await { drawable }

    /**
     * Works only on BitmapDrawable results; any other drawable fails the cast.
     */
    private fun Drawable.pixel(x: Int, y: Int) = (this as BitmapDrawable).bitmap.getPixel(x, y)

    @Test
    fun bindingAdaptersLoadFilesUrlsAndResources() {
        // Reads the centre pixel (20, 20) of the 40x40 image.
        assertEquals(Color.RED, imageView().apply { loadImgFile(pngFile()) }.loaded().pixel(20, 20))
        assertEquals(Color.BLUE, imageView().apply { loadImgUrl(pngFile(Color.BLUE).path) }.loaded().pixel(20, 20))
        assertNotNull(imageView().apply { loadImgGif(R.drawable.wait_loading) }.loaded())
        // 圆角：角上透明，中间保持原色
        val round = imageView().apply { loadImgFileRound(pngFile()) }.loaded()
        // The pixel at (0, 0) falls outside the rounded shape, so its alpha must be 0.
        assertEquals(0, Color.alpha(round.pixel(0, 0)))
        assertEquals(Color.RED, round.pixel(20, 20))
        // 加载中、加载失败都显示默认图
        val failed = imageView().apply { loadImgRound("/no/such.png") }.loaded() as BitmapDrawable
        // A path with no file leaves the default icon, compared by bitmap content.
        assertTrue(failed.bitmap.sameAs((app.getDrawable(R.mipmap.icon_photo_default) as BitmapDrawable).bitmap))
    }

    @Test
    fun setDataSubmitsToTheQuickAdapterAndKeepsItemsOnNull() {
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>() {
            // Each item is a frame holding one ImageView with id tvMes, which onBindViewHolder
            // fills through setImageUrl.
            override fun onCreateViewHolder(context: android.content.Context, parent: ViewGroup, viewType: Int) =
                BaseViewHolder(FrameLayout(context).apply { addView(ImageView(context).apply { id = R.id.tvMes }, 40, 40) })

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: String?) {
                holder.setImageUrl(R.id.tvMes, item)
            }
        }
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        content.addView(rv)
        rv.setData<String, BaseViewHolder>(arrayListOf(pngFile(Color.GREEN).path))
        // A null list must leave the one submitted item in place rather than empty the adapter.
        rv.setData<String, BaseViewHolder>(null)
        assertEquals(1, adapter.items.size)
        // The holder exists only after layout, so it is polled before the image load is awaited.
        val image = await { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.tvMes) }
        assertEquals(Color.GREEN, image.loaded().pixel(20, 20))
    }

    /** 布局只绑定状态栏高度时，标题为 null：保留原标题 */
    @Test
    fun titleBarAdapterTakesAnUnsetTitle() {
        val bar = TopTitleBar(activity).apply { setTitleBarData("扫描", false) }
        // A null title with true must keep the earlier title and show the status bar view.
        bar.setTitleBarData(null, true)
        assertEquals("扫描", bar.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.status_bar).visibility)
    }

    @Test
    fun cacheLoaderServesRepeatsFromMemoryAndVideoLoaderDecodesFrames() {
        val loader = CoilImageLoaderUtil.getCacheLoader(activity)
        // The cache loader keeps its disk cache in image_manager_disk_cache under the activity's
        // cache directory.
        assertEquals(File(activity.cacheDir, "image_manager_disk_cache"), loader.diskCache!!.directory.toFile())
        val file = pngFile()
        fun load(): SuccessResult {
            var result: SuccessResult? = null
            // The success listener carries the result out of the asynchronous request. size(40)
            // matches the file's side.
            loader.enqueue(ImageRequest.Builder(activity).data(file).size(40).listener(onSuccess = { _, r -> result = r }).build())
            return await { result }
        }
        // The first load of the file reports DISK. The identical second request must be served
        // from the memory cache.
        assertEquals(DataSource.DISK, load().dataSource)
        assertEquals(DataSource.MEMORY_CACHE, load().dataSource)
        // The video loader must register Coil's VideoFrameDecoder factory.
        assertTrue(CoilImageLoaderUtil.getVideoLoader(activity).components.decoderFactories.any { it is VideoFrameDecoder.Factory })
    }

    @Test
    fun singleClickIgnoresTapsForOneSecondAndCursorRequestFocuses() {
        val view = View(activity).also { content.addView(it, 100, 100) }
        // Starts non-focusable, so requestCursor must make it focusable to give it focus.
        val edit = EditText(activity).apply { isFocusable = false }.also { content.addView(it) }
        var count = 0
        view.setOnSingleClick { count++ }
        fun tap() {
            // Down and up share one timestamp at (5, 5), inside the 100x100 view, so each pair
            // counts as one click.
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 5f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The second tap comes at the same clock time and is ignored. A tap after 999 ms is still
        // ignored, while a tap once the clock reaches 1000 ms counts.
        tap(); tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        tap()
        assertEquals(1, count)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        tap()
        assertEquals(2, count)
        edit.requestCursor()
        assertTrue(edit.hasFocus() && edit.isCursorVisible)
    }
}
