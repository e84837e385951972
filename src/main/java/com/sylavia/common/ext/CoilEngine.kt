/*
 * Lets PictureSelector load images through Coil. Every load method builds an ImageRequest
 * targeting the given ImageView and passes it to enqueue, which hands it to Coil's image loader
 * for that context. Album covers and grid thumbnails decode at fixed sizes with Scale.FILL and
 * show the library's placeholder while loading. Only covers get rounded corners. The private
 * constructor and the lazy instance keep a single shared engine.
 */
package com.sylavia.common.ext

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.RoundedCornersTransformation
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector 图片加载引擎（Coil 实现）
 */
class CoilEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        enqueue(context, ImageRequest.Builder(context).data(url).target(imageView))
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // Decodes at maxWidth by maxHeight instead of the view's measured size.
        enqueue(
            context,
            ImageRequest.Builder(context).data(url).size(maxWidth, maxHeight).target(imageView)
        )
    }

    /**
     * 相册目录封面
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // FILL makes the image cover the whole 180 by 180 pixel target, and the corners are
        // rounded with an 8 pixel radius.
        enqueue(
            context,
            ImageRequest.Builder(context).data(url)
                .size(180, 180)
                .scale(Scale.FILL)
                .transformations(RoundedCornersTransformation(8f))
                .placeholder(R.drawable.ps_image_placeholder)
                .target(imageView)
        )
    }

    /**
     * 列表图片
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        enqueue(
            context,
            ImageRequest.Builder(context).data(url)
                .size(200, 200)
                .scale(Scale.FILL)
                .placeholder(R.drawable.ps_image_placeholder)
                .target(imageView)
        )
    }

    // Coil 没有暂停/恢复请求的接口，列表滑动时照常加载
    override fun pauseRequests(context: Context) {
    }

    /**
     * Also a no-op, for the same reason as pauseRequests.
     */
    override fun resumeRequests(context: Context) {
    }

    /**
     * The Disposable returned by enqueue is not kept, so nothing here can cancel a load.
     */
    private fun enqueue(context: Context, builder: ImageRequest.Builder) {
        Coil.imageLoader(context).enqueue(builder.build())
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still get one engine.
         */
        val instance: CoilEngine by lazy { CoilEngine() }
    }
}
