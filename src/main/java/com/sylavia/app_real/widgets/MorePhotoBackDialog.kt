/*
 * Shows a centred confirm dialog that can't be cancelled, with two buttons. Each button dismisses
 * the dialog and then reports the choice to an optional listener passed in the constructor.
 * onCreateView applies the window settings before inflating the layout, and onStart then sizes the
 * window to 85% of the display width.
 */
package com.sylavia.app_real.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sylavia.app_real.R

class MorePhotoBackDialog(var onClickListener: OnClickListener? = null) : DialogFragment() {

    /**
     * 载入布局
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Recreated by the fragment manager after a rotation or process restore: the listener did not
        // survive, so this copy closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        initParams()
        val view = inflater.inflate(R.layout.dialog_more_photo, container, false)
        initView(view)
        return view
    }

    /**
     * 设置布局参数
     */
    private fun initParams() {
        val layoutParams = dialog?.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        dialog?.window!!.attributes = layoutParams
        // requestFeature only works before content is added to the window, which is why initParams
        // runs before the view is inflated and returned.
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        // With both flags false, back presses and outside taps do nothing, so only the two buttons
        // close the dialog.
        dialog?.setCancelable(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 设置宽度
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // For example, a 1080-pixel-wide display gives (1080 * 0.85).toInt() = 918 pixels, and
            // the height follows the content.
            it.window!!.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        }
    }

    /**
     * 设置视图 事件监听
     */
    private fun initView(view: View) {
        view.findViewById<View>(R.id.tv_esc).setOnClickListener {
            dismiss()
            // With a null listener the button still dismisses the dialog, but no choice is
            // reported.
            onClickListener?.cancel()
        }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onClickListener?.sure()
        }
    }

    interface OnClickListener {
        fun cancel()
        fun sure()
    }
}
