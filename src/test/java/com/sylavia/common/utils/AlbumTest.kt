package com.sylavia.common.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import java.io.File
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import top.zibin.luban.OnNewCompressListener

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** 写一张 PNG；1300x1300 的噪点图约 5 MB，超过 ignoreBy(4000) KB，会被 Luban 压缩 */
    private fun png(name: String, side: Int) = File(app.cacheDir, name).apply {
        val pixels = IntArray(side * side) { if (side > 100) Random.nextInt() or Color.BLACK else Color.GREEN }
        outputStream().use { Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(1000) { looper.idle(); get()?.let { return it }; Thread.sleep(10) }
        error("timed out")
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
            override fun onError(source: String, e: Throwable?) { results = -100 }
        }
        PictureSelectorUtil.compressImg(app, big.path, listener)
        RealPictureSelectorUtil.compressImg(app, big.path, listener)
        PictureSelectorUtil.compressImg(app, small.path, listener)
        await { out.takeIf { it.size == 2 && results == 3 } }
        assertTrue(out[big.path]!!.name.matches(Regex("QM_.+\\.png")))
        assertTrue(out[big.path]!!.isFile)
        assertEquals(small, out[small.path])
    }
}
