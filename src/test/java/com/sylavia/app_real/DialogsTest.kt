/*
 * Shows three dialog fragments in a Robolectric FragmentActivity and checks their texts, button
 * callbacks and dismissal. show commits the fragment and runs the main looper, so views exist
 * before they are read. The last test recreates the activity to check the dialogs that the
 * FragmentManager restores.
 */
package com.sylavia.app_real

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sylavia.app_real.dialog.RealFunctionDialog
import com.sylavia.app_real.dialog.RealNewPeopleDialog
import com.sylavia.app_real.utils.KVFunUtils
import com.sylavia.app_real.widgets.MorePhotoBackDialog
import com.sylavia.common.enums.FragmentTypeEnum
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own activity and calls
     * list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun show(dialog: DialogFragment) = dialog.also {
        it.show(activity.supportFragmentManager, "d")
        // Running the looper commits the show transaction, so requireView() works right after.
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun text(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun functionDialogShowsTheTextsOfTheStoredEntryAndStartCloses() {
        // The stored entry type decides which title, description and button text the dialog shows.
        KVFunUtils.putFunEnterType(FragmentTypeEnum.TWO_CODE.code)
        val dialog = show(RealFunctionDialog())
        assertEquals(listOf("证件扫描", "依次拍摄身份证人像面和国徽面，自动生成证件扫描件", "开始拍摄"),
            listOf(R.id.tv_title, R.id.tv_content, R.id.tv_start).map { text(dialog, it) })
        dialog.requireView().findViewById<TextView>(R.id.tv_start).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing start must dismiss the dialog, which is then no longer added.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun newPeopleDialogCountsDownThreeSecondsThenAcceptsByItself() {
        val dialog = show(RealNewPeopleDialog(object : RealNewPeopleDialog.OnClickListener {
            override fun sure() { calls += "sure" }
            override fun cancel() { calls += "cancel" }
        }))
        assertEquals("新人福利：免费体验文档扫描", text(dialog, R.id.tv_title))
        // The countdown starts at three seconds.
        assertEquals("立即体验(3s)", text(dialog, R.id.tv_try))
        assertEquals("拒绝福利", text(dialog, R.id.tv_cancel))
        // After three seconds with no tap, the dialog calls sure by itself, never cancel, and
        // dismisses itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("sure"), calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun morePhotoBackDialogAsksAndConfirmReports() {
        val dialog = show(MorePhotoBackDialog(object : MorePhotoBackDialog.OnClickListener {
            override fun cancel() { calls += "cancel" }
            override fun sure() { calls += "sure" }
        }))
        assertEquals(listOf("取消", "确定"), listOf(R.id.tv_esc, R.id.tv_confirm).map { text(dialog, it) })
        // The message has no ID here; it is read as the first child of the root view.
        val message = (dialog.requireView() as ViewGroup).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.dialog_more_photo_content), message.text.toString())
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // Confirm reports only sure.
        assertEquals(listOf("sure"), calls)
    }

    /** 旋转屏幕后 FragmentManager 重建的弹窗已没有监听，自行关闭 */
    @Test
    fun dialogsRecreatedAfterRotationClose() {
        // The dialogs are built with no-arg constructors, so there is no listener even before
        // recreate, the state the FragmentManager restores.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        MorePhotoBackDialog().show(controller.get().supportFragmentManager, "m")
        RealNewPeopleDialog().show(controller.get().supportFragmentManager, "n")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate no fragment may remain.
        assertEquals(0, controller.get().supportFragmentManager.fragments.size)
    }
}
