/*
 * Robolectric tests of the image helpers in FileUtils and ImageUtils, and of Base64Util, run with
 * native graphics on a 400x800 px screen. Each test builds solid-colour bitmaps with bmp and
 * writes them into the cache directory with png. It then hands the paths or bitmaps to a helper
 * and checks the output by decoding it again with size or by reading pixels. The save test also
 * installs FakeMediaStore and reads its rows.
 */
package com.sylavia.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class ImageFilesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity

    private fun bmp(w: Int, h: Int, color: Int = Color.RED) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Calls that use the default name all write src.png, so each call replaces the file from the
     * call before.
     */
    private fun png(b: Bitmap, name: String = "src.png") = File(app.cacheDir, name)
        .apply { outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path

    private fun size(path: String) = BitmapFactory.decodeFile(path).let { it.width to it.height }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun savesBitmapToFileAlbumAndMedia() {
        FakeMediaStore.install()
        var saved = ""
        val zone = TimeZone.getDefault()
        // 下午的时间：文件名用 24 小时制，不与 12 小时前的重名
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Puts the local hour in the range 12 to 23. A UTC hour of 3 becomes 15 under GMT+12, and
        // a UTC hour of 15 stays 15 under GMT, so a 12-hour clock in the name would fail the check
        // below.
        TimeZone.setDefault(TimeZone.getTimeZone(if (utcHour < 12) "GMT+12" else "GMT"))
        try {
            FileUtils.saveBitmap(bmp(30, 20), { saved = it }, { })
            // img_ plus yyyyMMddHH is 14 characters, so only the name up to the hour is compared
            // with a time read just after the save.
            assertEquals("img_" + SimpleDateFormat("yyyyMMddHH").format(Date()), File(saved).name.take(14))
        } finally {
            TimeZone.setDefault(zone)
        }
        // The name has 17 digits after img_, and the first ten are the hour stamp checked above.
        assertTrue(File(saved).name.matches(Regex("img_\\d{17}\\.jpg")))
        // 同一秒内接连保存的两张图不重名，前一张不被覆盖（真实照片的保存至少要几毫秒）
        val next = FileUtils.saveBitmap(bmp(40, 10))
        Thread.sleep(2)
        assertTrue(next != FileUtils.saveBitmap(bmp(40, 10)) && File(next).exists())
        assertEquals(30 to 20, size(saved))
        var result = ""
        FileUtils.insertMediaPic(app, saved) { result = it }
        assertEquals("保存成功", result)
        result = ""
        FileUtils.saveAlbum(bmp(12, 8), { result = it }, { result = it })
        // saveAlbum finishes asynchronously, so this polls every 20 ms for about 2 s, until either
        // callback has set result.
        for (i in 0 until 100) { if (result.isNotEmpty()) break; Thread.sleep(20) }
        assertEquals("保存成功", result)
        // Only two media rows exist, in call order: one from insertMediaPic and one from
        // saveAlbum. The plain saveBitmap calls add no row, and each row's _data column holds the
        // file path.
        assertEquals(listOf(30 to 20, 12 to 8), FakeMediaStore.rows.map { size(it["_data"] as String) })
        // A later save of a same-sized picture left this file's pixels in place.
        assertEquals(40 to 10, size(next))
        FileUtils.insertMediaPic(app, "$saved.none") { result = it }
        assertEquals("文件不存在", result)
    }

    @Test
    fun matrixRotatesByExifThenMirrorsFrontCamera() {
        val path = File(app.cacheDir, "r.jpg").apply { outputStream().use { bmp(4, 4).compress(Bitmap.CompressFormat.JPEG, 90, it) } }.path
        assertTrue(FileUtils.pictureDegree(path, false).isIdentity)
        ExifInterface(path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "${ExifInterface.ORIENTATION_ROTATE_90}"); saveAttributes() }
        fun map(front: Boolean) = floatArrayOf(0f, 1f).also { FileUtils.pictureDegree(path, front).mapPoints(it) }.map { Math.round(it) }
        // A 90° turn sends (0, 1) to (-1, 0). With front set, x is negated after the turn, giving
        // (1, 0).
        assertEquals(listOf(-1, 0), map(false))
        assertEquals(listOf(1, 0), map(true))
    }

    @Test
    fun mirrorImageCropsTallPicturesToTheScreenRatioAroundTheCentre() {
        // 400x800 屏幕比 2.0；100x300 图：红 / 绿 / 蓝 三段，裁出中间 100x200（y 从 50 起）
        val b = bmp(100, 300, Color.GREEN)
        for (y in 0 until 100) for (x in 0 until 100) { b.setPixel(x, y, Color.RED); b.setPixel(x, y + 200, Color.BLUE) }
        val out = FileUtils.handlerMirrorImage(activity, png(b), false)
        assertEquals(100 to 200, out.width to out.height)
        // Output rows 0, 100 and 199 come from source rows 50, 150 and 249, which fall in the red,
        // green and blue bands.
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), listOf(0, 100, 199).map { out.getPixel(50, it) })
        // At 1.5, a 100x150 picture is not taller than the 2.0 screen ratio, so it keeps its size.
        assertEquals(100 to 150, FileUtils.handlerMirrorImage(activity, png(bmp(100, 150)), true).let { it.width to it.height })
    }

    @Test
    fun dealWithPathShrinksOnlyLargePicturesAndHandsOnTheRest() {
        var out = ""
        FileUtils.dealWithPath(png(bmp(1900, 1900), "big.png")) { out = it }
        // 默认目标 dWidth x dHeight = 950 x 1900（屏幕比 2.0），采样率 2
        assertEquals(950 to 950, size(out))
        assertEquals(950, ImageUtils.dWidth)
        val small = png(bmp(100, 100))
        FileUtils.dealWithPath(small) { out = it }
        // A 100x100 picture is not shrunk, and the callback gets the original path back.
        assertEquals(small, out)
    }

    @Test
    fun imageUtilsResizeRules() {
        // One side of 1900 px is enough, even when the other side is 10, while 1899 on both sides
        // is not. The Bitmap overload applies the same limit to height.
        assertTrue(ImageUtils.shouldResize(png(bmp(1900, 10))))
        assertTrue(!ImageUtils.shouldResize(png(bmp(1899, 1899))))
        assertTrue(ImageUtils.shouldResize(bmp(10, 1900)))
        val big = png(bmp(2000, 2000))
        // Asking for 500x500 from 2000x2000 gives exactly 500x500, and the stream overload gives a
        // width of 1000 when asked for 1000.
        assertEquals(500 to 500, ImageUtils.compressByInSampleSize(big, 500, 500)!!.let { it.width to it.height })
        val stream = ByteArrayInputStream(File(big).readBytes())
        assertEquals(1000, ImageUtils.compressByInSampleSize(stream, 1000, 1000)!!.width)
        // 取较大的缩放比：400x300 -> 95x190 按 190/300 缩放
        assertEquals(253 to 190, ImageUtils.getResizedBitmap(bmp(400, 300), 95, 190).let { it.width to it.height })
    }

    @Test
    fun base64BothWays() {
        val path = png(bmp(6, 5, Color.BLUE))
        val bytes = File(path).readBytes()
        assertArrayEquals(bytes, Base64.decode(ImageUtils.fileToBase64(path), Base64.DEFAULT))
        assertNull(ImageUtils.fileToBase64("$path.none"))
        assertArrayEquals(bytes, Base64.decode(Base64Util.fileToBase64(path), Base64.DEFAULT))
        assertEquals(Base64Util.fileToBase64(path), Base64Util.fileToBase64(File(path)))
        assertNull(Base64Util.fileToBase64(""))
        // After a round trip at quality 100, the last pixel (5, 4) is still blue.
        val back = Base64Util.base64ToBitmap(Base64Util.bitmapToBase64(bmp(6, 5, Color.BLUE), 100))!!
        assertEquals(Color.BLUE, back.getPixel(5, 4))
        // Text that is not Base64 decodes to null, and so does valid Base64 of bytes that are not
        // an image.
        assertNull(Base64Util.base64ToBitmap("@@not base64@@"))
        assertNull(Base64Util.base64ToBitmap(Base64.encodeToString("text".toByteArray(), Base64.DEFAULT)))
    }
}
