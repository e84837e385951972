/*
 * Adapter that treats each item as a local file path and shows that file's image, one page per
 * item, through the BaseQuickAdapter view-holder lifecycle.
 */
package com.sylavia.app_real.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavia.app_real.databinding.AdapterMorePhotoItemBinding
import com.sylavia.common.ext.loadImgFile

import java.io.File

class MorePhotoViewPageAdapter(items: ArrayList<String>) :
    BaseQuickAdapter<String, MorePhotoViewPageAdapter.MyViewHolder>(items) {

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        item: String?,
    ) {
        val binding = holder.binding
        if (item != null) {

            binding.ivImg.loadImgFile(File(item))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view to parent itself;
        // attaching here would add it twice.
        val binding = AdapterMorePhotoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    /**
     * Keeps the binding so onBindViewHolder reaches ivImg without findViewById.
     */
    class MyViewHolder(val binding: AdapterMorePhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
