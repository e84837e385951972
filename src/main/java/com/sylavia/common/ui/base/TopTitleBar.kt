/*
 * Inflates layout_top_bar into itself on construction and wires the back button once in init. A
 * page can later change the title and whether a status bar spacer shows.
 */
package com.sylavia.common.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.sylavia.common.databinding.LayoutTopBarBinding

/**
 * 页面顶部标题栏（layout_top_bar）：返回键关闭所在页面
 */
open class TopTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this FrameLayout at inflation, so the bar's views are children of this view from
     * construction on.
     */
    private val binding: LayoutTopBarBinding =
        LayoutTopBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivBack.setOnClickListener {
            // Finds the hosting activity from the view's context, which may be a wrapper. If none
            // is found, the tap does nothing.
            ActivityUtils.getActivityByContext(context)?.finish()
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * 是否留出状态栏高度（沉浸式页面用）
     */
    fun setStatusBarHeight(statusBarHeight: Boolean) {
        if (statusBarHeight) {
            // Sizes the spacer to the real status bar height before showing it, so the bar's
            // content starts below the status bar on immersive pages.
            binding.statusBar.layoutParams.height = BarUtils.getStatusBarHeight()
            binding.statusBar.visibility = View.VISIBLE
        } else {
            binding.statusBar.visibility = View.GONE
        }
    }
}
