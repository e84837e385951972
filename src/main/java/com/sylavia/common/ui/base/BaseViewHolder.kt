/*
 * View holder with a chainable helper that loads a URL into an ImageView through Coil's shared
 * image loader.
 */
package com.sylavia.common.ui.base

import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.QuickViewHolder

open class BaseViewHolder(view: View) : QuickViewHolder(view) {
    /**
     * Simplify the setting of the image url
     */
    fun setImageUrl(@IdRes viewId: Int, url: String?): BaseViewHolder {
        getView<ImageView>(viewId).let {
            val imageLoader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(url)
                .target(it).build()
            // The request is enqueued asynchronously, so the image may arrive after this method
            // returns; a null url is passed on as is.
            imageLoader.enqueue(request)
        }
        return this
    }
}
