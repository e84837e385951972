/*
 * Adapter whose items are Base64-encoded images: each bind decodes the string to a Bitmap with
 * Base64Util and shows it in ivImgResult, one page per item.
 */
package com.sylavia.app_real.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavia.app_real.databinding.AdapterViewpageItemBinding
import com.sylavia.common.utils.Base64Util

class ViewPageAdapter(items: ArrayList<String>) :
    BaseQuickAdapter<String, ViewPageAdapter.MyViewHolder>(items) {

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        item: String?,
    ) {
        val binding = holder.binding
        if (item != null) {
            // Decoding runs on every bind, on the main thread, so a page scrolled back into view
            // is decoded again.
            val bitmap = Base64Util.base64ToBitmap(item)
            binding.ivImgResult.setImageBitmap(bitmap)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false; RecyclerView adds the item view to parent itself.
        val binding = AdapterViewpageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    class MyViewHolder(val binding: AdapterViewpageItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
