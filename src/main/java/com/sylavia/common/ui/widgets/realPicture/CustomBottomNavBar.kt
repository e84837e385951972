package com.sylavia.common.ui.widgets.realPicture

import android.content.Context
import android.util.AttributeSet

/**
 * 真实项目图片选择页自定义底部栏：与 picture 包的底部栏使用同一布局
 */
class CustomBottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.sylavia.common.ui.widgets.picture.CustomBottomNavBar(context, attrs, defStyleAttr)
