/*
 * Shows a centered, non-cancelable consent dialog and reports the user's choice through
 * OnClickListener. Its text carries two clickable links that open PrivacyActivity with page 0 or
 * 1. onCreateView sets up the dialog window before inflating the layout, and initView then wires
 * the buttons and builds the linked text. onStart sizes the window to 85% of the screen width.
 * Each button dismisses the dialog first and then calls sure or cancel on the listener, which may
 * be null.
 */
package com.sylavia.sm.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylavia.common.activity.PrivacyActivity
import com.sylavia.sm.R

class SplashDialog(var onClickListener: OnClickListener? = null) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the fragment manager after a rotation or process restore: the listener did not
        // survive, so this copy closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        initParams()
        val inflate = inflater.inflate(R.layout.dialog_splash, container, false)
        initView(inflate)
        return inflate
    }

    private fun initParams() {
        // The title feature is requested here, before the inflated view becomes the dialog
        // content, because Android rejects window feature requests once content is added.
        val attributes = dialog?.window!!.attributes
        attributes.gravity = Gravity.CENTER
        dialog?.window!!.attributes = attributes
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        // With back presses and outside touches disabled, only the two buttons close the dialog.
        dialog?.setCancelable(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            dismiss()
            onClickListener?.sure()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            onClickListener?.cancel()
        }
        val agreementTv = view.findViewById<TextView>(R.id.tv_content)
        val ssb = SpannableString(getString(R.string.splash_dialog_hello_content))
        // The string resource must contain 《, 》 and 策; indexOf returns -1 for a missing character,
        // and setSpan rejects negative bounds.
        val startIndexUser = ssb.indexOf("《")
        val endIndexUser = ssb.indexOf("》")
        // Both indices hold the first 策, so the privacy span is measured from that single
        // position.
        val startIndexPrivate = ssb.indexOf("策")
        val endIndexPrivate = ssb.indexOf("策")
        // The end bound is exclusive, so the user link covers both brackets: with 《 at 5 and 》 at
        // 10 the span is 5 to 11.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.launch(0, requireActivity())
            }

            // Draws the link text in colorPrimary without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, startIndexUser, endIndexUser + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The privacy link spans the text from four characters before "策" to one character after it
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.launch(1, requireActivity())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }

        }, startIndexPrivate - 4, endIndexPrivate + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan clicks only fire with LinkMovementMethod, and the transparent highlight
        // hides the tap background.
        agreementTv.movementMethod = LinkMovementMethod.getInstance()
        agreementTv.highlightColor = Color.TRANSPARENT
        agreementTv.text = ssb
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // For a display 1080 pixels wide this gives a width of 918 pixels, while the height
            // wraps the content.
            dialog.window!!.setLayout((metrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    interface OnClickListener {
        fun sure()
        fun cancel()
    }
}
