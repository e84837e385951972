/*
 * Converts dp to whole pixels: 10 dp at density 2.625 gives 26.75, then 26.
 */
package com.sylavia.common.utils

import android.content.Context

object UiUtil {
    // dp 转 px，四舍五入为 int
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
