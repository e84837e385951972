/*
 * Debounces clicks with one shared record of the last clicked view's hash and time. A click on a
 * view with a different hashCode always runs.
 */
package com.sylavia.common.utils

import android.view.View

object ViewClickDelay {

    var hash: Int = 0

    var lastClickTime: Long = 0

    var SPACE_TIME: Long = 300L

}

/**
 * 防重复点击：同一 View 在 SPACE_TIME 内只响应一次
 */
fun View.clicks(clickAction: () -> Unit) {
    setOnClickListener {
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            // On the same view, clicks at 0 and 250 ms run once. A click at 350 ms runs because
            // 350 > SPACE_TIME.
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        }
    }
}
