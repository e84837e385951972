/*
 * Wraps a click handler so the view stays unclickable for 1000 ms after each tap.
 */
package com.sylavia.common.ext

import android.view.View

/**
 * 防抖单击事件
 */
fun View.setOnSingleClick(onClick: () -> Unit) {
    setOnClickListener {
        it.isClickable = false
        onClick()
        it.postDelayed(
            {
                it.isClickable = true
            },
            1000
        )
    }
}
