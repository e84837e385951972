package com.sylavia.app_real.utils

import android.content.Context
import androidx.camera.core.AspectRatio
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object RealCameraConfigUtils {

    var RATIO_4_3_VALUE = 4.0 / 3.0
    var RATIO_16_9_VALUE = 16.0 / 9.0
    // 根据屏幕宽高选择最接近的相机宽高比
    fun aspectRatio(context: Context): Int {
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels
        // Dividing the longer side by the shorter keeps the ratio at least 1 in either
        // orientation: 2340×1080 gives 2.17, nearer 16:9 (1.78) than 4:3 (1.33).
        val previewRatio = max(widthPixels, heightPixels).toDouble() /
                min(widthPixels, heightPixels).toDouble()
        // A tie picks 4:3.
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

}
