@file:JvmName("ViewClickDelayKt")

package com.sylavia.common.utils

import android.view.View

/**
 * 防重复点击：同一 View 在 SPACE_TIME 内只响应一次
 */
fun View.clicks(clickAction: () -> Unit) {
    setOnClickListener {
        // A click on a different View runs at once and takes over the shared slot. So alternating
        // between two views is never debounced.
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        }
    }
}
