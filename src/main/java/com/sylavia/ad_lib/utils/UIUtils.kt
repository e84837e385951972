/*
 * Converts dp lengths to pixels for the current screen density.
 */
package com.sylavia.ad_lib.utils

import android.content.Context

object UIUtils {
    // dp 转 px，四舍五入为 int
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // For example, 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which truncates to 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
