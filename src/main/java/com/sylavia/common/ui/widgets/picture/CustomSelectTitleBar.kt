/*
 * Gives the picture selector's title bar the ps_custom_title_bar layout in place of its default
 * one.
 */
package com.sylavia.common.ui.widgets.picture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.luck.picture.lib.widget.TitleBar
import com.sylavia.common.databinding.PsCustomTitleBarBinding

/**
 * 图片选择页自定义标题栏
 */
class CustomSelectTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TitleBar(context, attrs, defStyleAttr) {

    /**
     * 用自定义布局替换 PictureSelector 的默认布局（view id 与默认布局一致）
     */
    override fun inflateLayout() {
        // Inflates into this title bar itself. The binding is not kept, since nothing here reads
        // its views afterwards.
        PsCustomTitleBarBinding.inflate(LayoutInflater.from(context), this)
    }
}
