/*
 * Shows each ad in the caller's list as one RecyclerView row. onCreateViewHolder makes an empty
 * full-width FrameLayout, and onBindViewHolder moves that ad's expressView into it. One view per
 * ad therefore travels between rows as rows are reused.
 */
package com.sylavia.ad_lib.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/**
 * 信息流广告列表：每行放一条已加载原生广告的视图。
 * mData 是调用方持有的列表，调用方在原处更新后 notifyDataSetChanged。
 */
class FeedAdRecyclerViewAdapter(private val context: Context?, private val mData: List<GMNativeAd>) :
    RecyclerView.Adapter<FeedAdRecyclerViewAdapter.AdViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        // Uses the parent's context when no context was passed in.
        val container = FrameLayout(context ?: parent.context)
        container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AdViewHolder(container)
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val adView = mData[position].expressView
        // 同一条广告的视图只能有一个父布局，复用行时先从原处移出
        (adView.parent as? ViewGroup)?.removeView(adView)
        // Clears the ad this reused row showed before, so the container holds at most one child.
        holder.container.removeAllViews()
        holder.container.addView(adView)
    }

    override fun getItemCount(): Int = mData.size

    class AdViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)
}
