/*
 * Robolectric tests for small helpers: the device id, the VIP check, click debouncing, text
 * gradients, dp conversion and the camera aspect ratio. Further tests cover flavour-gated logging,
 * AppGlobals and multipart request parts. State set through Settings.Secure, MMKVUtils,
 * ViewClickDelay or system properties is set inside each test that needs it.
 */
package com.sylavia.common.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.camera.core.AspectRatio
import com.luck.picture.lib.entity.LocalMedia
import com.sylavia.common.model.UserInfoModel
import java.io.File
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun deviceIdIsSha1OfTheDeviceAndFollowsAndroidId() {
        // The id is 40 upper-case hex digits, the length of a SHA-1 digest. Repeated reads give
        // the same value, and setting ANDROID_ID to another value gives a different one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1")
        val id = IdUtil.ID
        assertTrue(id.matches(Regex("[0-9A-F]{40}")))
        assertEquals(id, IdUtil.ID)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "b2")
        assertNotEquals(id, IdUtil.ID)
    }

    @Test
    fun vipByStoredMemberOrFlag() {
        // With no user stored, isVip is false. A third constructor argument of "1" makes it true,
        // and so does the is_vip flag even when that argument is "0".
        assertFalse(CommonUtil.isVip())
        MMKVUtils.get().putObject("user_info", UserInfoModel("u1", "d1", "0"))
        assertFalse(CommonUtil.isVip())
        MMKVUtils.get().putObject("user_info", UserInfoModel("u1", "d1", "1"))
        assertTrue(CommonUtil.isVip())
        MMKVUtils.get().putObject("user_info", UserInfoModel("u1", "d1", "0"))
        MMKVUtils.get().putBoolean("is_vip", true)
        assertTrue(CommonUtil.isVip())
    }

    @Test
    fun clicksDebouncesTheSameViewOnly() {
        val a = View(app)
        val b = View(app)
        var count = 0
        a.clicks { count++ }
        b.clicks { count++ }
        // Two clicks on the same view count once. A click on b lets the next click on a count
        // again, so only a repeat on the last clicked view is dropped.
        a.performClick(); a.performClick()
        assertEquals(1, count)
        b.performClick(); a.performClick()
        assertEquals(3, count)
        // Moving the shared lastClickTime back by more than SPACE_TIME makes the next click on a
        // count without waiting.
        ViewClickDelay.lastClickTime -= ViewClickDelay.SPACE_TIME + 1
        a.performClick()
        assertEquals(4, count)
    }

    @Test
    fun textGradientSetAndCleared() {
        val tv = TextView(app).apply { text = "扫描王" }
        val util = TextViewUtil()
        // Setting either colour ints or colour resource ids puts a LinearGradient shader on the
        // paint, and clearing sets the shader back to null.
        util.setTextColorGradient(tv, intArrayOf(Color.RED, Color.BLUE), null)
        assertTrue(tv.paint.shader is LinearGradient)
        util.clearTextColorGradient(tv)
        assertNull(tv.paint.shader)
        util.setTextColorGradient(tv, android.R.color.black, android.R.color.white)
        assertTrue(tv.paint.shader is LinearGradient)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun dip2pxRoundsAndAspectRatioPicksTheNearest() {
        // At xhdpi, 10.3 dp is 20.6 px. It rounds to 21, where truncation would give 20.
        assertEquals(21, UiUtil.dip2px(app, 10.3f))
        // 640/360 is about 1.78, nearest 16:9. 480x640 gives 1.33, nearest 4:3, and turning it to
        // landscape keeps 4:3.
        assertEquals(AspectRatio.RATIO_16_9, CameraConfigUtils.aspectRatio(app))
        assertEquals(640.0 / 360, CameraConfigUtils.getRatio(app), 1e-9)
        RuntimeEnvironment.setQualifiers("w480dp-h640dp")
        assertEquals(AspectRatio.RATIO_4_3, CameraConfigUtils.aspectRatio(app))
        RuntimeEnvironment.setQualifiers("w640dp-h480dp")
        assertEquals(AspectRatio.RATIO_4_3, CameraConfigUtils.aspectRatio(app))
    }

    @Test
    fun logWritesOnlyForThePreviewFlavor() {
        // Without the flavour property nothing is logged. With kuaiyism_preview, e writes under
        // qq_log and showHttpLog under qq_net, and the finally block clears the property.
        LogUtil.e("release")
        System.setProperty("app.flavor", "kuaiyism_preview")
        try {
            LogUtil.e("preview")
            LogUtil.showHttpLog("net")
        } finally {
            System.clearProperty("app.flavor")
        }
        assertEquals(listOf("preview"), ShadowLog.getLogsForTag("qq_log").map { it.msg })
        assertEquals(listOf("net"), ShadowLog.getLogsForTag("qq_net").map { it.msg })
    }

    @Test
    fun appGlobalsFindsTheApplication() {
        // Even with the field set to null, get still returns the running application.
        AppGlobals.application = null
        assertSame(app, AppGlobals.get())
    }

    @Test
    fun multipartPartsAreNamedFileAndUseTheCompressedCopy() {
        // An empty list gives null rather than an empty list of parts.
        assertNull(MultipartFileUtils.filesToMultipartBodyParts(emptyList()))
        val f = File(app.cacheDir, "QM_1.jpg").apply { writeText("jpg") }
        val parts = MultipartFileUtils.toImageMultipartList(listOf(LocalMedia().apply { compressPath = f.path }))!!
        assertEquals("form-data; name=\"file\"; filename=\"QM_1.jpg\"", parts.single().headers!!["Content-Disposition"])
        assertEquals("image/*", parts.single().body.contentType().toString())
        val json = MultipartFileUtils.toRequestBodyJson("{\"a\":1}")
        assertEquals("application/json; charset=utf-8", json.contentType().toString())
        // The JSON body is sent unchanged, as UTF-8 under application/json.
        assertEquals("{\"a\":1}", Buffer().also { json.writeTo(it) }.readUtf8())
    }
}
