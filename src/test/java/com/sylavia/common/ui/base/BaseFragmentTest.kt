/*
 * Hosts a minimal BaseFragment in a FragmentActivity. It checks that the init hooks run once and
 * that isVisibleToUser follows the activity's pause and resume. It also checks that showLoading
 * keeps a single LoadingDialog until dismissLoading.
 */
package com.sylavia.common.ui.base

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sylavia.common.R
import com.sylavia.common.ui.widgets.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    class PageFragment : BaseFragment(R.layout.real_toast_layout) {
        /**
         * initView adds 1 and initData adds 10, so 11 means each ran exactly once.
         */
        var inits = 0
        override fun initView() { inits++ }
        override fun initData() { inits += 10 }
    }

    @Test
    fun fragmentInitsOnceFollowsVisibilityAndShowsItsLoadingDialog() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = PageFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(11, fragment.inits)
        assertTrue(fragment.isVisibleToUser)
        controller.pause()
        assertFalse(fragment.isVisibleToUser)
        controller.resume()
        // Still 11 after resume, so coming back to the foreground must not rerun either hook.
        assertEquals(11, fragment.inits)

        fragment.showLoading()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        fragment.showLoading()
        // A second showLoading while one is showing must not open another dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        fragment.dismissLoading()
        // The dismissal is checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        fragment.showLoading()
        // After dismissal, the next showLoading must build a new dialog instead of reusing the old
        // one.
        assertNotSame(dialog, ShadowDialog.getLatestDialog())
    }
}
