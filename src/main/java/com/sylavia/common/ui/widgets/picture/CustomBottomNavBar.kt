/*
 * Replaces the layout PictureSelector's bottom bar inflates with ps_custom_bottom_nav_bar. The
 * realPicture bottom bar subclasses this class, so both use the same layout.
 */
package com.sylavia.common.ui.widgets.picture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.luck.picture.lib.widget.BottomNavBar
import com.sylavia.common.databinding.PsCustomBottomNavBarBinding

/**
 * 图片选择页自定义底部栏
 */
open class CustomBottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavBar(context, attrs, defStyleAttr) {

    /**
     * 用自定义布局替换 PictureSelector 的默认布局（view id 与默认布局一致）
     */
    override fun inflateLayout() {
        // The two-argument inflate, generated for a merge-rooted layout, adds the layout's views
        // directly to this bar.
        PsCustomBottomNavBarBinding.inflate(LayoutInflater.from(context), this)
    }
}
