/*
 * Base Fragment that inflates the layout passed to its constructor and keeps the host activity
 * from onCreate. Once the view exists, it calls initView, initData and lazyLoad in that order.
 * onResume and onPause flip the visibility flags that lazyLoad checks, and lazyLoad only clears
 * those flags once both are true. showLoading and dismissLoading post to the UI thread through
 * mContext, so they need onCreate to have run.
 */
package com.sylavia.common.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sylavia.common.ui.widgets.LoadingDialog
import com.sylavia.common.utils.LogUtil

/**
 * 基类Fragment
 */
abstract class BaseFragment constructor(@LayoutRes val layoutId: Int): Fragment(layoutId) {
    lateinit var mContext: FragmentActivity
    private var isViewCreated = false // 界面是否已创建完成
    private var isUIVisible = false // 是否可见状态为true

    var isVisibleToUser = false //用户可见
    private var dialog: LoadingDialog? = null
    var contentView: View?=null

    /**
     * 初始化视图
     */
    abstract fun initView()
    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the host is not a FragmentActivity; mContext stays unset until here, so any
        // earlier use of it fails.
        mContext = context as FragmentActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        initData()
        // On a first creation isUIVisible is still false here because onResume comes later, so
        // this call leaves the flags alone.
        lazyLoad()
    }

    /**
     * 取类名
     */
    open fun getClassName(): String {
        return try {
            javaClass.name
        } catch (e: Exception) {
            "BaseFragment"
        }
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        isUIVisible = true
        // Once lazyLoad has cleared isViewCreated, this check fails on every later resume until
        // the view is created again.
        lazyLoad() // 每次进入都尝试加载，具体逻辑在 lazyLoad 内判断
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
        isUIVisible = false
    }

    /**
     * 懒加载逻辑：
     * 界面已创建完成且可见时，重置这两个状态
     */
    fun lazyLoad() {
        if (isViewCreated && isUIVisible) {
            isViewCreated = false
            isUIVisible = false
        }
    }

    fun showLoading(){
        mContext.runOnUiThread {
            try {
                // The dialog is built once, with no dimming, and neither the back key nor an
                // outside touch can cancel it.
                if (dialog == null) {
                    dialog = LoadingDialog(mContext)
                    dialog?.window?.setDimAmount(0f)
                    dialog?.setCancelable(false)
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.show()
                } else {
                    if (!dialog!!.isShowing) {
                        dialog!!.show()
                    }
                }
            } catch (e: Exception) {
                // The reference is dropped on failure, so the next showLoading tries to build a
                // new dialog.
                dialog = null
                LogUtil.e(e.message)
            }
        }
    }

    fun dismissLoading(){
        mContext.runOnUiThread {
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
            // The reference is always dropped, so the next showLoading builds a new dialog instead
            // of reshowing this one.
            dialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView=null
    }

}
