/*
 * Shows the shared dialogs on a Robolectric FragmentActivity and checks their texts, buttons and
 * callbacks. PermissionDialog and CustomDialog are shown through the support FragmentManager, so
 * each test runs the main looper before touching their views. LoadingDialog is a plain dialog
 * whose text colour depends on the isGenuine value stored through MMKVUtils.
 */
package com.sylavia.common

import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.sylavia.common.ui.widgets.CustomDialog
import com.sylavia.common.ui.widgets.LoadingDialog
import com.sylavia.common.ui.widgets.PermissionDialog
import com.sylavia.common.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs pending main-looper work, which is where the fragment transactions started by show and
     * dismiss take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun permissionDialogShowsItsTextAndAgreeClosesItThenReports() {
        val calls = mutableListOf<String>()
        val dialog = PermissionDialog("需要存储权限", object : PermissionDialog.OnClickListener {
            override fun sure() { calls += "sure" }
            override fun cancel() { calls += "cancel" }
        })
        dialog.show(activity.supportFragmentManager, "p")
        idle()
        val view = dialog.requireView()
        // Reads the content, agree and cancel labels, in that order, from the inflated view.
        assertEquals(listOf("需要存储权限", "确定", "取消"), listOf(R.id.tv_content, R.id.tv_agree, R.id.tv_cancel).map { text(view, it) })
        // Clicking agree must call only sure, and once the looper runs the dialog must no longer
        // be added.
        view.findViewById<TextView>(R.id.tv_agree).performClick()
        idle()
        assertEquals(listOf("sure"), calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun customDialogGivesPermissionXItsTextButtonsAndPermissions() {
        val dialog = CustomDialog("请在设置中开启存储权限", listOf("android.permission.READ_EXTERNAL_STORAGE"))
        dialog.show(activity.supportFragmentManager, "c")
        idle()
        val view = dialog.requireView()
        assertEquals("请在设置中开启存储权限", text(view, R.id.tv_content))
        // The buttons handed out must be the agree and cancel views themselves.
        assertSame(view.findViewById(R.id.tv_agree), dialog.positiveButton)
        assertSame(view.findViewById(R.id.tv_cancel), dialog.negativeButton)
        assertEquals(listOf("android.permission.READ_EXTERNAL_STORAGE"), dialog.permissionsToRequest)
    }

    /** 旋转屏幕后 FragmentManager 重建的弹窗已没有监听与权限请求，自行关闭 */
    @Test
    fun permissionDialogsRecreatedAfterRotationClose() {
        // Uses its own controller because recreate is called on the controller, not on the
        // activity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Shown without a listener. After recreate, neither dialog has its listener or permission
        // list, and both must have removed themselves.
        PermissionDialog("需要存储权限").show(controller.get().supportFragmentManager, "p")
        CustomDialog("请在设置中开启存储权限", listOf("android.permission.READ_EXTERNAL_STORAGE")).show(controller.get().supportFragmentManager, "c")
        idle()
        controller.recreate()
        idle()
        assertEquals(0, controller.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun loadingDialogShowsItsTextInTheColourOfTheStoredFlavour() {
        val colours = listOf(false, true).map { genuine ->
            MMKVUtils.get().putBoolean("isGenuine", genuine)
            val dialog = LoadingDialog(activity).apply { show() }
            assertTrue(dialog.isShowing)
            val loading = dialog.findViewById<TextView>(R.id.tv_loading)
            assertEquals("加载中…", loading.text.toString())
            loading.currentTextColor
        }
        // false maps to color_FF35A8FF and true maps to color_FF1DC67F, in the order the loop
        // produced them.
        assertEquals(listOf(R.color.color_FF35A8FF, R.color.color_FF1DC67F).map { ContextCompat.getColor(activity, it) }, colours)
    }
}
