/*
 * Makes a window draw edge to edge under a transparent status bar.
 */
package com.sylavia.common.utils

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 状态栏工具类
 */
object StatusBarUtil {

    /**
     * 沉浸式：内容绘制到状态栏下面，状态栏透明
     */
    fun immersive(window: Window?) {
        window ?: return
        // Translucent status must be cleared, or the system draws its own tint and ignores
        // statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Required for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Lets content extend under the status bar without hiding it, and STABLE keeps the insets
        // steady.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
