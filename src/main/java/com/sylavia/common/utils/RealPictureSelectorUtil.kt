/*
 * Runs the same gallery flow as PictureSelectorUtil, but with other colors and layouts, no title
 * bar style, and a compress engine on the selector, so chosen images are compressed before the
 * result callback runs. showAlbum gives ImageFileCompressEngine to the selector. The engine passes
 * the URI batch to the list overload of compressImg, which runs Luban and reports each source back
 * through the key-value callback: a path on success, null on error. showAlbums then maps each item
 * to compressPath or realPath. The single-path compressImg is a standalone helper with the same
 * Luban settings.
 */
package com.sylavia.common.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.sylavia.common.R
import com.sylavia.common.ext.CoilEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.InjectResourceSource
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 真实项目的图片选择工具类
 */
object RealPictureSelectorUtil {

    /**
     * 选择图片（自动调对应压缩）
     * @param isSingle 是否单图模式
     * @param success 回调
     */
    fun showAlbums(
        context: Context,
        isSingle: Boolean,
        success: (imgs: MutableList<String>?) -> Unit
    ) {
        // Same mapping as showAlbum's result: null results skip success, and each item gives
        // compressPath if compressed, otherwise realPath. Note the parameter order here is context
        // first, then isSingle.
        showAlbum(isSingle, context, onResult = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.run {
                    val list = mutableListOf<String>()
                    forEach { localMedia ->
                        if (localMedia.isCompressed) {
                            list.add(localMedia.compressPath)
                        } else {
                            list.add(localMedia.realPath)
                        }
                    }
                    success(list)
                }
            }

            // Cancel is ignored, so success never fires without a selection.
            override fun onCancel() {
            }

        })
    }

    /**
     * 选择图片
     * @param isSingle 是否单图模式
     * @param onResult 回调
     */
    fun showAlbum(
        isSingle: Boolean,
        context: Context,
        onResult: OnResultCallbackListener<LocalMedia>
    ) {
        val selectorStyle = PictureSelectorStyle()
        val bottomNavBarStyle = BottomNavBarStyle()
        // Turns off the count tips on the bottom bar's complete action, as in PictureSelectorUtil.
        bottomNavBarStyle.isCompleteCountTips = false


        // Uses the light colors color_F9FCF9 for the status bar and color_FBFFF9 for the grid. No
        // TitleBarStyle is set, so the title bar keeps whatever PictureSelectorStyle starts with.
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(context, R.color.color_F9FCF9)
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.selectText = context.resources.getString(R.string.picture_done)
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.previewSelectBackground = R.drawable.real_selector_picture_preview
        selectMainStyle.selectBackground = R.drawable.real_selector_picture_checkbox
        selectMainStyle.mainListBackgroundColor=ContextCompat.getColor(context, R.color.color_FBFFF9)

        selectorStyle.selectMainStyle = selectMainStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle

        // Unlike PictureSelectorUtil, this sets no default album name. The compress engine added
        // at the end runs on the selection before forResult delivers it.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(3)
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(CoilEngine.instance)
            .isDisplayCamera(false)
            .setMaxSelectNum(if (isSingle) 1 else 10)
            .setQueryOnlyMimeType(
                "image/jpeg",
                "image/jpg",
                "image/png",
                "image/x-ms-bmp"
            )
            .setInjectLayoutResourceListener { _, resourceSource ->
                when (resourceSource) {
                    // All three custom layouts use the real_ variants, and any other resource
                    // falls back to DEFAULT_LAYOUT_RESOURCE.
                    InjectResourceSource.MAIN_SELECTOR_LAYOUT_RESOURCE -> R.layout.real_ps_custom_fragment_selector
                    InjectResourceSource.PREVIEW_LAYOUT_RESOURCE -> R.layout.real_ps_custom_fragment_preview
                    InjectResourceSource.MAIN_ITEM_IMAGE_LAYOUT_RESOURCE -> {
                        R.layout.real_ps_item_grid_image
                    }
                    else -> InjectResourceSource.DEFAULT_LAYOUT_RESOURCE
                }
            }
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(onResult)
    }

    /**
     * 压缩引擎
     */
    private class ImageFileCompressEngine : CompressFileEngine {
        /**
         * The selector calls this with the selected URIs. The whole list goes to the batch
         * compressImg, which answers once per source through call.
         */
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            compressImg(context, source, call)
        }
    }

    /**
     * 压缩图片，适用多个
     * @param source 图片源
     * @param call 压缩监听
     */
    fun compressImg(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener
    ) {
        //先判断图片后缀
        Luban.with(context)
            .load(source)
            .ignoreBy(4000)
            .setRenameListener {
                // Uses the same settings as the single-path overload. Files under 4000 KB skip
                // compression, and the filter is (image and not http) or not GIF. The output keeps
                // the last extension ("x.jpeg" gives ".jpeg", no dot gives ".jpg") after a "QM_"
                // name from DateUtils.getCreateFileName.
                val dotIndex = it.lastIndexOf(".")
                val postfix: String
                if (dotIndex != -1) {
                    postfix = it.substring(dotIndex)
                } else {
                    postfix = ".jpg"
                }
                DateUtils.getCreateFileName("QM_") + postfix
            }
            .filter { path ->
                PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(
                    path
                ) || !PictureMimeType.isUrlHasGif(path)
            }
            .setCompressListener(
                object : OnNewCompressListener {
                    // Does nothing when compression starts, because only the per-file outcome is
                    // passed back to the selector.
                    override fun onStart() {

                    }

                    // Pairs the source key with the compressed file's absolute path, so the
                    // selector can match the result to its item.
                    override fun onSuccess(source: String, compressFile: File) {
                        call.onCallback(source, compressFile.absolutePath)
                    }

                    // On failure, answers with null for that source, so it gets no compressed path
                    // but the selector still gets a reply for it.
                    override fun onError(source: String, e: Throwable) {
                        call.onCallback(source, null)
                    }

                }
            ).launch()
    }

    /**
     * 压缩图片
     * @param filePath 图片源路径
     * @param onNewCompressListener 压缩监听
     */
    fun compressImg(
        context: Context,
        filePath: String,
        onNewCompressListener: OnNewCompressListener
    ) {
        //先判断图片后缀
        Luban.with(context)
            .load(filePath)
            .ignoreBy(4000)
            .setRenameListener {
                // Uses the same settings as the batch overload, but the caller's listener gets
                // Luban's events directly instead of through a key-value callback.
                val dotIndex = it.lastIndexOf(".")
                val postfix: String
                if (dotIndex != -1) {
                    postfix = it.substring(dotIndex)
                } else {
                    postfix = ".jpg"
                }
                DateUtils.getCreateFileName("QM_") + postfix
            }
            .filter { path ->
                PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(
                    path
                ) || !PictureMimeType.isUrlHasGif(path)
            }
            .setCompressListener(onNewCompressListener).launch()
    }
}
