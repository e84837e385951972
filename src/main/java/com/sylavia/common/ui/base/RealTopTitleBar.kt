package com.sylavia.common.ui.base

import android.content.Context
import android.util.AttributeSet

/**
 * 真实项目页面的顶部标题栏，与 [TopTitleBar] 同一布局
 */
class RealTopTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TopTitleBar(context, attrs, defStyleAttr)
