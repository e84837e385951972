/*
 * Robolectric tests of PermissionUtil.show on a FragmentActivity. When the storage permissions are
 * missing, a PermissionDialog is shown with the storage text and the callback is held back. When
 * they are granted, the callback runs and no dialog is added.
 */
package com.sylavia.common.utils

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sylavia.common.R
import com.sylavia.common.ui.widgets.PermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and its
     * own granted flag.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var granted = false

    @Test
    fun missingPermissionsShowThePermissionDialogWithTheStorageText() {
        PermissionUtil.show(activity) { granted = true }
        // Runs the queued main-thread work so the dialog fragment is committed and its view exists
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionDialog
        val content = dialog.requireView().findViewById<TextView>(R.id.tv_content).text
        assertEquals(activity.getString(R.string.permission_store), content.toString())
        assertFalse(granted)
    }

    @Test
    fun grantedPermissionsRunAtOnceWithoutDialog() {
        // Both the write and the read storage permission are granted, so show takes the path that
        // runs the callback at once.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionUtil.show(activity) { granted = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(granted)
        assertNull(activity.supportFragmentManager.findFragmentByTag("PermissionDialog"))
    }
}
