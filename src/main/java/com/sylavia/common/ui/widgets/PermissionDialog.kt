/*
 * Shows a centered, untitled dialog with a message and reports agree or cancel to an optional
 * listener. onCreateView styles the window before inflating the layout, then wires the two
 * buttons. onStart sizes the window to 85% of the screen width. Each button dismisses the dialog
 * first and then calls the listener; with a null listener, the buttons only close it.
 */
package com.sylavia.common.ui.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylavia.common.R

/**
 * The default values let the fragment be created with no arguments; such a copy shows empty text
 * and has no listener.
 */
class PermissionDialog(
    private val content: String = "",
    private val onClickListener: OnClickListener? = null
) : DialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Recreated by the fragment manager after a rotation or process restore: the listener did not
        // survive, so this copy closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        initParams()
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        initView(view)
        return view
    }

    private fun initParams() {
        val window: Window? = dialog?.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        dialog?.window!!.attributes = params
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initView(view: View) {
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        tvContent.text = content
        // dismiss runs before the callback, so the listener can act, for example by requesting
        // permissions, after this dialog has already been closed.
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            dismiss()
            onClickListener?.sure()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            onClickListener?.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // For example, a 720 px wide screen gives a 612 px wide window whose height wraps its
            // content.
            dialog!!.window!!.setLayout((dm.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

     /**
      * sure is called from tv_agree and cancel from tv_cancel, each only after the dialog has been
      * dismissed.
      */
     interface OnClickListener {
        fun sure()
        fun cancel()
    }
}
