/*
 * Shows short messages either as a standard long toast through the blankj utility or as a custom
 * toast at the top of the screen, whose layout depends on an MMKV flag. showToast picks the mode
 * and delegates. showCustomToast builds the view and cancels the toast after two seconds.
 */
package com.sylavia.common.utils

import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.sylavia.common.CommonApplication
import com.sylavia.common.databinding.RealToastLayoutBinding
import com.sylavia.common.databinding.ToastLayoutBinding

object ToastUtils {

    // 默认Toast
    val DEFAULT_TOAST = 0
    // 自定义Toast
    val CUSTOM_TOAST = 1

    /**
     * 统一的 吐丝接口，未指定模式时显示自定义Toast
     */
    fun showToast(message: String?, mode: Int? = null) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            // A null mode means the custom toast. Any value other than DEFAULT_TOAST or
            // CUSTOM_TOAST shows nothing.
            val mMode = mode ?: CUSTOM_TOAST
            if (mMode == DEFAULT_TOAST) {
                com.blankj.utilcode.util.ToastUtils.showLong(message)
            } else if (mMode == CUSTOM_TOAST) {
                // 显示自定义Toast
                showCustomToast(message ?: "")
            }
        }
    }

    fun showCustomToast(message: String) {
        // The stored "isGenuine" flag only picks the layout binding; the two branches are
        // otherwise the same.
        if (MMKVUtils.get().getBoolean("isGenuine")) {
            val binding = RealToastLayoutBinding
                .inflate(LayoutInflater.from(CommonApplication.context), null, false)
            val toast = Toast(CommonApplication.context)
            toast.setGravity(Gravity.TOP, 0, 0)
            binding.tvMes.text = message
            toast.view = binding.root
            // The cancel is posted through Handler(), which binds to the calling thread's looper.
            // So this must run on a thread that has a looper, such as the main thread.
            toast.show()

            //修改toast显示时间
            Handler().postDelayed({ toast.cancel() }, 2000L)
        } else {
            val binding = ToastLayoutBinding
                .inflate(LayoutInflater.from(CommonApplication.context), null, false)
            val toast = Toast(CommonApplication.context)
            toast.setGravity(Gravity.TOP, 0, 0)
            binding.tvMes.text = message
            toast.view = binding.root
            toast.show()

            //修改toast显示时间
            Handler().postDelayed({ toast.cancel() }, 2000L)
        }
    }
}
