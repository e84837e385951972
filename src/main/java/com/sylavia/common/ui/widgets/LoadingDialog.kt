/*
 * Shows a full-screen loading dialog with an animated GIF and a label. A boolean read from MMKV
 * under the key "isGenuine" chooses the label colour and which GIF drawable is shown. Construction
 * sets the layout and runs initView, whose two branches each build their own Coil ImageLoader with
 * a GIF decoder chosen by API level and enqueue the drawable into the image view. onStart makes
 * the window immersive and stretches it to the display size. The back key does not close the
 * dialog.
 */
package com.sylavia.common.ui.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.sylavia.common.R
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.StatusBarUtil

/**
 * This suppresses the lint warning that the Disposable returned by enqueue is never used.
 */
@SuppressLint("CheckResult")
class LoadingDialog(context: Context) : Dialog(context, R.style.loading_dialog_style) {
    private var isGenuine = false
    private var ivLoading: ImageView? = null
    private var tvLoading: TextView? = null

    init {
        setContentView(R.layout.dialog_loading)
        initView()
    }

    private fun initView() {
        // The flag is read only once, at construction, and defaults to false when the key is
        // missing. A later change in storage does not affect a dialog that has already been built.
        isGenuine = MMKVUtils.get().getBoolean("isGenuine",false)
        ivLoading = findViewById(R.id.ivFunLoading)
        tvLoading = findViewById(R.id.tv_loading)
        // The two branches differ only in the text colour resource and the drawable they load; the
        // decoder setup is identical in both.
        if (!isGenuine) {
            tvLoading?.setTextColor(ContextCompat.getColor(context, R.color.color_FF35A8FF))
            ivLoading?.let { imageView ->
                // GIF decoding: ImageDecoder on API 28+, GifDecoder below
                val imageLoader = ImageLoader.Builder(imageView.context)
                    .components {
                        // ImageDecoderDecoder needs API 28 (P) or higher; older devices fall back
                        // to GifDecoder, so the GIF animates on either path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build()
                // enqueue loads the image asynchronously, so the animation can appear after the
                // dialog is already visible.
                imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(R.drawable.wait_loading)
                        .target(imageView)
                        .build()
                )
            }
        } else {
            tvLoading?.setTextColor(ContextCompat.getColor(context, R.color.color_FF1DC67F))
            ivLoading?.let { imageView ->
                val imageLoader = ImageLoader.Builder(imageView.context)
                    .components {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build()
                imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(R.drawable.real_wait_loading)
                        .target(imageView)
                        .build()
                )
            }
        }

    }

    override fun onStart() {
        super.onStart()
        //沉浸式
        StatusBarUtil.immersive(window)
        window?.let { window ->
            //设置全屏
            val defaultDisplay = window.windowManager.defaultDisplay
            val windowParams = window.attributes
            // Both sizes are display pixels; for example, a 1080×2340 display gives a 1080×2340
            // window.
            windowParams.height = defaultDisplay.height
            windowParams.width = defaultDisplay.width
            // Zero decor padding lets the content reach the window edges.
            window.decorView.setPadding(0, 0, 0, 0)
            // The window only applies the modified attributes once they are assigned back.
            window.attributes = windowParams //设置生效
        }
    }

    /**
     * This is left empty and does not call super, so the back key never dismisses the dialog.
     */
    override fun onBackPressed() {

    }

}
