/*
 * Shows a borderless, centered dialog that introduces one photo feature: the entry type from
 * KVFunUtils picks a title, a description and a bundled video. The first frame of that video is
 * shown in an image view as a placeholder while the VideoView prepares the same clip. Once
 * rendering starts, the clip plays in a loop and the placeholder is hidden. The start button only
 * dismisses the dialog.
 */
package com.sylavia.app_real.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.DialogFragment

import com.sylavia.app_real.R
import com.sylavia.app_real.utils.KVFunUtils
import com.sylavia.common.CommonApplication
import com.sylavia.common.enums.FragmentTypeEnum

class RealFunctionDialog : DialogFragment() {

    var ivVideo: ImageView? = null
    var tvContent: TextView? = null
    var tvStart: TextView? = null
    var tvTitle: TextView? = null
    var videoView: VideoView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature in initParams works only before the dialog's content is set, so window
        // setup has to run here, before the view is returned.
        initParams()
        val view = inflater.inflate(R.layout.dialog_real_function, container, false)
        initView(view)
        return view
    }

    private fun initParams() { //设置去除弹窗边框
        // The fragment must be shown as a dialog; if dialog or its window is null, the !! throws.
        val params = dialog?.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog?.window!!.attributes = params
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false) // 点击外部不可取消
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initView(view: View) {
        tvStart = view.findViewById(R.id.tv_start)
        tvStart?.setOnClickListener {
            // Allowing state loss avoids an exception if the click lands after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        ivVideo = view.findViewById(R.id.iv_video)
        videoView = view.findViewById(R.id.videoView)
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)

        //设置视频播放
        val funEnterType = KVFunUtils.getFunEnterType()
        // Every branch assigns uri, so any entry type that matches none of the three codes falls
        // through to the get_text clip.
        lateinit var uri: Uri

        // For example, a stored type equal to TWO_CODE's code selects the id-card strings and raw
        // id_card.
        if (funEnterType == FragmentTypeEnum.ONE_CODE.code) {
            tvTitle?.text = getString(R.string.photo_scan_text)
            tvContent?.text = getString(R.string.photo_scan_text_content)
            uri =
                Uri.parse("android.resource://${requireActivity().packageName}/${R.raw.scan_text}")
        } else if (funEnterType == FragmentTypeEnum.TWO_CODE.code) {
            tvTitle?.text = getString(R.string.photo_id_card)
            tvContent?.text = getString(R.string.photo_id_card_content)
            uri = Uri.parse("android.resource://${requireActivity().packageName}/${R.raw.id_card}")
        } else if (funEnterType == FragmentTypeEnum.THREE_CODE.code) {
            tvTitle?.text = getString(R.string.photo_translate)
            tvContent?.text = getString(R.string.photo_translate_content)
            uri =
                Uri.parse("android.resource://${requireActivity().packageName}/${R.raw.translate}")
        } else {
            tvTitle?.text = getString(R.string.photo_get_text)
            tvContent?.text = getString(R.string.photo_get_text_content)
            uri = Uri.parse("android.resource://${requireActivity().packageName}/${R.raw.get_text}")
        }

        // 使用MediaMetadataRetriever获取第一帧
        val metaRetriever = MediaMetadataRetriever()
        // The android.resource URI is built from the package name and the raw resource id.
        metaRetriever.setDataSource(CommonApplication.context, uri)
        val firstFrame = metaRetriever.getFrameAtTime() // 获取第一帧
        ivVideo?.setImageBitmap(firstFrame)
        // Releasing after extraction frees the retriever without affecting the bitmap already set
        // on the image view.
        metaRetriever.release()

        videoView?.setVideoURI(uri)
        videoView?.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
            // 在VideoView准备好后再设置OnInfoListener
            mp.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // 视频开始渲染时的回调
                    // 在这里可以隐藏imageView
                    videoView?.setBackgroundColor(Color.TRANSPARENT)
                    ivVideo?.visibility = View.GONE
                }
                // Returning true marks every info event as handled.
                true
            }
        }
        videoView?.start()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        // onStart runs after onCreateView, so this overwrites the CENTER gravity that initParams
        // set.
        dialog.window!!.attributes.gravity = Gravity.CENTER_HORIZONTAL
    }
}
