/*
 * Makes sure the app has both storage permissions before running a callback. If both are already
 * granted, the callback runs at once. Otherwise an explanation dialog is added on the UI thread.
 * Confirming it starts the PermissionX request, while cancelling finishes the activity. In the
 * request, permanently denied permissions lead to a dialog that points the user to settings, and
 * the callback runs only when every permission is granted.
 */
package com.sylavia.common.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.sylavia.common.R
import com.sylavia.common.ui.widgets.CustomDialog
import com.sylavia.common.ui.widgets.PermissionDialog
import com.permissionx.guolindev.PermissionX

object PermissionUtil {
    fun show(fragmentActivity: FragmentActivity, granted: () ->Unit) {
        val hasWritePermission =
            PermissionX.isGranted(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val hasReadPermission =
            PermissionX.isGranted(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (hasWritePermission && hasReadPermission) {
            granted()
        } else {
            fragmentActivity.runOnUiThread {
                try {
                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // saved its state; any failure is only logged, so granted is then never
                    // called.
                    fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(
                            PermissionDialog(content = fragmentActivity.getString(R.string.permission_store),
                                onClickListener = object : PermissionDialog.OnClickListener {
                                    override fun sure() {
                                        requestPermission(fragmentActivity,granted)
                                    }
                                    override fun cancel() {
                                        fragmentActivity.finish()
                                    }
                                }), "PermissionDialog").commitAllowingStateLoss()
                } catch (e: Exception) {
                    LogUtil.e(e.message)
                }
            }
        }
    }
    private fun requestPermission(fragmentActivity: FragmentActivity, granted: () ->Unit) {
       val  permissionFlags = arrayListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        PermissionX.init(fragmentActivity)
            .permissions(permissionFlags)
            .onForwardToSettings { scope, deniedList ->
                val rationaleDialog = CustomDialog(fragmentActivity.getString(R.string.permission_store_self), deniedList)
                scope.showForwardToSettingsDialog(rationaleDialog)
            }
            .request { allGranted, _, _ -> if (allGranted) granted() }
    }

}
