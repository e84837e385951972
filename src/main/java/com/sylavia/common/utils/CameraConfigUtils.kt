/*
 * Picks the CameraX aspect ratio closest to the screen's shape by comparing the display's
 * long-to-short side ratio with 4:3 and 16:9.
 */
package com.sylavia.common.utils

import android.content.Context

import androidx.camera.core.AspectRatio

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object CameraConfigUtils {
    //4:3
    var RATIO_4_3_VALUE = 4.0 / 3.0

    //16:9
    var RATIO_16_9_VALUE = 16.0 / 9.0

    fun aspectRatio(context: Context): Int {
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels
        val previewRatio = max(
            widthPixels,
            heightPixels
        ) * 1.0 / min(widthPixels, heightPixels)

        // Ties go to 4:3; for example 1080x2400 gives 2.22, which is 0.44 from 16:9 and 0.89 from
        // 4:3, so RATIO_16_9 is returned.
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * Same long-over-short ratio as above, so the value is at least 1.
     */
    fun getRatio(context: Context): Double {
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels
        return max(
            widthPixels,
            heightPixels
        ) * 1.0 / min(widthPixels, heightPixels)
    }
}
