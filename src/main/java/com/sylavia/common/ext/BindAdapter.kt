/*
 * Extension functions that load images into an ImageView with Coil, focus an EditText, push a list
 * into a RecyclerView adapter and fill a TopTitleBar. Each image function builds an ImageRequest
 * whose target is the receiver view and enqueues it, so the call returns before the image is
 * shown. Three binding adapters share the loadImgUrl attribute and differ only in parameter type:
 * File, String or Int resource.
 */
package com.sylavia.common.ext

import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavia.common.R
import com.sylavia.common.ui.base.BaseViewHolder
import com.sylavia.common.ui.base.TopTitleBar
import java.io.File

fun ImageView.loadImgFileRound(
    file: File,
    topLeft: Float = 20f,
    topRight: Float = 20f,
    bottomLeft: Float = 20f,
    bottomRight: Float = 20f,
) {
    // Uses Coil's shared loader for this context; each corner radius defaults to 20 pixels. There
    // is no placeholder or error drawable here, unlike loadImgRound.
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context).data(file)
        .target(this)
        .transformations(
            RoundedCornersTransformation(
                topLeft,
                topRight,
                bottomLeft,
                bottomRight
            )
        )
        .build()
    imageLoader.enqueue(request)
}

fun ImageView.loadImgRound(
    imgUrl: String,
    topLeft: Float = 20f,
    topRight: Float = 20f,
    bottomLeft: Float = 20f,
    bottomRight: Float = 20f,
) {
    val imageLoader = Coil.imageLoader(context)

    // The same default photo shows while loading and when the load fails.
    val request = ImageRequest.Builder(context).data(imgUrl)
        .target(this)
        .transformations(RoundedCornersTransformation(topLeft, topRight, bottomLeft, bottomRight))
        .placeholder(R.mipmap.icon_photo_default)
        .error(R.mipmap.icon_photo_default)
        .build()
    imageLoader.enqueue(request)
}

@BindingAdapter(value = ["loadImgUrl"], requireAll = false)
fun ImageView.loadImgFile(file: File) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(file)
        .target(this)
        .build()
    imageLoader.enqueue(request)
}

@BindingAdapter(value = ["loadImgUrl"], requireAll = false)
fun ImageView.loadImgUrl(imgUrl: String) {
    val imageLoader = Coil.imageLoader(context)

    val request = ImageRequest.Builder(context)
        .data(imgUrl)
        .target(this)
        .build()
    imageLoader.enqueue(request)
}

@BindingAdapter(value = ["loadImgUrl"], requireAll = false)
fun ImageView.loadImgGif(imgResources: Int) {
    // Builds a new loader on every call to add a GIF decoder: ImageDecoderDecoder on API 28 and
    // above, GifDecoder below.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    val request = ImageRequest.Builder(context)
        .data(imgResources)
        .target(this)
        .build()
    imageLoader.enqueue(request)
}


/**
 * 获取焦点并显示光标
 */
fun EditText.requestCursor() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    isCursorVisible = true
}


/**
 * recyclerView 添加数据
 */
@BindingAdapter(value = ["setData"], requireAll = false)
fun <T : Any, VH : BaseViewHolder> RecyclerView.setData(arrayList: ArrayList<T>? = null) {
    // A null list leaves the adapter unchanged. The cast assumes a BaseQuickAdapter and throws
    // ClassCastException for any other adapter.
    arrayList?.run {
        (adapter as BaseQuickAdapter<T, VH>).submitList(arrayList)
    }
}


@BindingAdapter(value = ["setTitle", "setStatusBarHeight"], requireAll = false)
fun TopTitleBar.setTitleBarData(title: String?, statusBarHeight: Boolean) {
    // Data binding passes null for an unset title, which leaves the current one.
    title?.let { setTitle(it) }
    // The Boolean is non-null, so an unset attribute arrives as false.
    setStatusBarHeight(statusBarHeight)
}
