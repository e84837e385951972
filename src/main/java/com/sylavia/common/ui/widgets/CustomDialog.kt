/*
 * Shows a centered, untitled permission-rationale dialog for PermissionX. It fills the layout's
 * text with the given message and hands the agree and cancel views to the library. onCreateView
 * styles the window, inflates the layout and stores the two button views. onStart then sizes the
 * window to 85% of the screen width. The button getters depend on onCreateView having run first,
 * because both fields stay null until then.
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
import com.sylavia.common.R
import com.permissionx.guolindev.dialog.RationaleDialogFragment

class CustomDialog : RationaleDialogFragment {

    private val content: String

    var positiveBtn: TextView? = null
    var negativeBtn: TextView? = null
    private val permissions: List<String>

    constructor(content: String, permissions: List<String>) {
        this.content = content
        this.permissions = permissions
    }

    /**
     * The fragment manager can re-create the dialog through this no-argument constructor, which
     * gives empty text and an empty permission list.
     */
    constructor() : this("", emptyList())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Recreated by the fragment manager after a rotation or process restore: PermissionX's request did
        // not survive, so this copy closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        initParams()
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        initView(view)
        return view
    }

    /**
     * This runs before the layout is inflated, so requestFeature is called before the dialog gets
     * its content view, as Android requires.
     */
    private fun initParams() {
        val window = dialog?.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        dialog?.window!!.attributes = params
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        // With a transparent window background, the layout's own background is all that shows,
        // with no default frame around it.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initView(view: View) {
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = this.content
        positiveBtn = view.findViewById<TextView>(R.id.tv_agree)
        negativeBtn = view.findViewById<TextView>(R.id.tv_cancel)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The width is 85% of the display width and the height follows the content; for
            // example, a 1080 px wide screen gives a 918 px wide window.
            dialog!!.window!!.setLayout((dm.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The non-null assertion throws if PermissionX asks for a button before onCreateView has set
     * it.
     */
    override fun getPositiveButton(): View {
        return positiveBtn!!
    }

    override fun getNegativeButton(): View {
        return negativeBtn!!
    }

    override fun getPermissionsToRequest(): List<String> {
        return permissions
    }

}
