/*
 * Puts real_ps_custom_title_bar into the preview page's title bar, the same layout this package's
 * selection title bar uses.
 */
package com.sylavia.common.ui.widgets.realPicture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.luck.picture.lib.widget.PreviewTitleBar
import com.sylavia.common.databinding.RealPsCustomTitleBarBinding

/**
 * 真实项目图片预览页自定义标题栏
 */
class CustomPreviewTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewTitleBar(context, attrs, defStyleAttr) {

    /**
     * 用自定义布局替换 PictureSelector 的默认布局（view id 与默认布局一致）
     */
    override fun inflateLayout() {
        // Adds the layout's views to this bar directly, and no binding reference is stored.
        RealPsCustomTitleBarBinding.inflate(LayoutInflater.from(context), this)
    }
}
