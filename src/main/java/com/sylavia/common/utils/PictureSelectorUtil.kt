/*
 * Opens the PictureSelector gallery for images only, with white styling and custom layouts, and
 * compresses single files with Luban. showAlbums wraps showAlbum and turns the selected LocalMedia
 * items into a plain list of file paths. showAlbum builds the style objects, starts the selector,
 * and gets results back through the given OnResultCallbackListener. No compress engine is set on
 * the selector, so compressImg is a separate step that a caller runs on a path it already has. The
 * object keeps no state between calls.
 */
package com.sylavia.common.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.sylavia.common.R
import com.sylavia.common.ext.CoilEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.InjectResourceSource
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 图片选择工具类
 */
object PictureSelectorUtil {

    /**
     * 选择图片（自动调对应压缩）
     * @param isSingle 是否单图模式
     * @param success 回调
     */
    fun showAlbums(
        isSingle: Boolean,
        context: Context,
        success: (imgs: MutableList<String>?) -> Unit
    ) {
        // A null result list skips the callback, so success only ever receives a non-null list, and
        // that list is empty only if the selector returns no items.
        showAlbum(isSingle, context, onResult = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.run {
                    val list = mutableListOf<String>()
                    // The paths keep the selector's result order. Each item adds compressPath when
                    // isCompressed is set and realPath otherwise, so every selected image gives
                    // exactly one path.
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

            // Cancelling does nothing, so success is never called when the user backs out.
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
        // Turns off the count tips on the bottom bar's complete action.
        bottomNavBarStyle.isCompleteCountTips = false


        // Sets a white status bar and white grid background with dark status bar icons, and white
        // select text on the check box drawables set below.
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.selectText = context.resources.getString(R.string.picture_done)
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.white)
        selectMainStyle.previewSelectBackground = R.drawable.selector_picture_preview
        selectMainStyle.selectBackground = R.drawable.selector_picture_checkbox

        // Hides the cancel button and uses the black back icon on both the grid and preview title
        // bars.
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.titleLeftBackResource = R.mipmap.ic_left_back_black
        titleBarStyle.previewTitleLeftBackResource = R.mipmap.ic_left_back_black


        selectorStyle.titleBarStyle = titleBarStyle

        selectorStyle.selectMainStyle = selectMainStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        // Shows a three-column grid with no camera item. It allows 1 image when isSingle is true
        // and 10 otherwise, and queries only the four MIME types listed, so GIF files are not
        // offered.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(3)
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(CoilEngine.instance)
            .isDisplayCamera(false)
            .setDefaultAlbumName("所有照片") // 设置相册Title文案
            .setMaxSelectNum(if (isSingle) 1 else 10)
            .setQueryOnlyMimeType(
                "image/jpeg",
                "image/jpg",
                "image/png",
                "image/x-ms-bmp"
            )
            .setInjectLayoutResourceListener { _, resourceSource ->
                when (resourceSource) {
                    // Three screens get custom layouts, and the preview uses the same layout as
                    // RealPictureSelectorUtil. Any other resource returns DEFAULT_LAYOUT_RESOURCE,
                    // so the library keeps its own layout.
                    InjectResourceSource.MAIN_SELECTOR_LAYOUT_RESOURCE -> R.layout.ps_custom_fragment_selector
                    InjectResourceSource.PREVIEW_LAYOUT_RESOURCE -> R.layout.real_ps_custom_fragment_preview
                    InjectResourceSource.MAIN_ITEM_IMAGE_LAYOUT_RESOURCE -> {
                        R.layout.ps_item_grid_image
                    }
                    else -> InjectResourceSource.DEFAULT_LAYOUT_RESOURCE
                }
            }
            .forResult(onResult)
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
                // Luban leaves files below the ignoreBy size (4000, in KB) unchanged and
                // compresses only paths the filter accepts. By Kotlin precedence the filter reads
                // (image and not http) or not GIF. The output name is built from here.
                val dotIndex = it.lastIndexOf(".")
                val postfix: String
                // The extension comes from the last dot, so "a.b.png" gives ".png", and a name
                // with no dot falls back to ".jpg". A name from DateUtils.getCreateFileName with
                // prefix "QM_" goes in front.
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
