/*
 * Applies a horizontal linear gradient to a TextView's text by setting a Shader on its paint, and
 * can remove it again. The shader stays on the paint until clearTextColorGradient is called. Each
 * method invalidates the view so it redraws.
 */
package com.sylavia.common.utils

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.widget.TextView

class TextViewUtil {

    /**
     * 设置 textview 字体颜色渐变
     *
     * @param textView
     * @param colors
     * @param positions 颜色位置，100% 为1
     */
    fun setTextColorGradient(
        textView: TextView?,
        colors: IntArray,
        positions: FloatArray?
    ) {

        // Returns with no effect when textView is null or has no context.
        textView?.let {
            textView.context ?: return

            val text = textView.text.toString()
            val rect = Rect()
            // The gradient spans the measured text bounds: text 120 px wide runs from x=0 to 120,
            // and REPEAT tiles the colors beyond that.
            textView.paint.getTextBounds(text, 0, text.length, rect)
            val sWidth = rect.width()

            val textShader: Shader = LinearGradient(
                0f,
                0f,
                sWidth.toFloat(),
                0f,
                colors,
                positions, //如有null 则颜色均匀分布
                Shader.TileMode.REPEAT /*表示平铺*/
            )
            textView.paint.shader = textShader
            textView.invalidate()
        }
    }

    fun setTextColorGradient(
        textView: TextView?,
        startColor: Int,
        endColor: Int
    ) {
        textView?.let {
            textView.context ?: return

            // Estimates the width as textSize times character count, so 40 px × 5 chars gives 200.
            // startColor and endColor are color resource ids, and CLAMP holds the end color past
            // 200.
            val sWidth = textView.paint.textSize.times(textView.text.length)
            val textShader: Shader = LinearGradient(
                0f, 0f, sWidth, 0f,
                textView.context.resources.getColor(startColor),
                textView.context.resources.getColor(endColor),
                Shader.TileMode.CLAMP /*表示不平铺*/
            )
            textView.paint.shader = textShader
            textView.invalidate()
        }
    }

    /**
     * 清除字体颜色渐变
     */
    fun clearTextColorGradient(textView: TextView) {

        // Removing the shader lets the text draw in its normal color again.
        textView.paint.shader = null
        textView.invalidate()

    }


}
