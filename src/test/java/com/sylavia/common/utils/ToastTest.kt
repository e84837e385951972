/*
 * Robolectric tests of ToastUtils.showToast. The custom mode inflates a layout picked by the
 * stored isGenuine flag and shows it at the top, and the toast is cancelled after two seconds.
 * Empty or null messages and unknown modes show nothing. DEFAULT_TOAST shows a platform toast
 * carrying the text.
 */
package com.sylavia.common.utils

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sylavia.common.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastTest {
    /** 布局的可见特征：背景色和文字颜色 */
    private fun look(root: View) =
        (root.background as? ColorDrawable)?.color to root.findViewById<TextView>(R.id.tvMes).currentTextColor

    /**
     * Inflates the layout with no parent, so its look can be compared with the view a toast
     * carries.
     */
    private fun layoutLook(layout: Int) =
        look(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null))

    @Test
    fun customToastUsesTheLayoutChosenByIsGenuineAndGoesAfterTwoSeconds() {
        ToastUtils.showToast("已经复制到剪切板")
        val plain = ShadowToast.getLatestToast()
        assertEquals("已经复制到剪切板", plain.view!!.findViewById<TextView>(R.id.tvMes).text)
        assertEquals(layoutLook(R.layout.toast_layout), look(plain.view!!))
        assertEquals(Gravity.TOP, plain.gravity)

        // Setting isGenuine switches the next custom toast to real_toast_layout.
        MMKVUtils.get().putBoolean("isGenuine", true)
        ToastUtils.showToast("正版")
        val real = ShadowToast.getLatestToast()
        assertEquals(layoutLook(R.layout.real_toast_layout), look(real.view!!))
        // The two layouts must really differ, or the layout checks above would prove nothing.
        assertNotEquals(look(plain.view!!), look(real.view!!))

        // Two seconds on the main looper's clock is enough for the genuine toast to be cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadowOf(real).isCancelled)
    }

    @Test
    fun defaultModeShowsAPlainToastAndEmptyMessagesNothing() {
        // An empty message, a null message and the unknown mode 5 must all show nothing.
        ToastUtils.showToast("", ToastUtils.CUSTOM_TOAST)
        ToastUtils.showToast(null)
        ToastUtils.showToast("未知模式", 5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        ToastUtils.showToast("网络异常", ToastUtils.DEFAULT_TOAST)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        // The platform toast puts its text in android.R.id.message, not in tvMes.
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("网络异常", message.text.toString())
    }
}
