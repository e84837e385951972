/*
 * A centered dialog that loops a bundled video, shows a one-item feed ad list and counts down
 * three seconds before accepting on its own. onCreateView sets up the window, wires the two
 * buttons, shows a still frame until the video renders, and schedules the ad load. The ad load
 * waits for the ad SDK's config callback when no config has loaded yet, then refills the list
 * shared with the adapter. onResume starts the timer: the "try" button accepts, the cancel button
 * rejects, and the timer's end accepts. onDestroyView stops playback and drops pending ad work.
 */
package com.sylavia.app_real.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.sylavia.ad_lib.adapter.FeedAdRecyclerViewAdapter
import com.sylavia.ad_lib.constant.AdConst
import com.sylavia.app_real.R
import com.sylavia.common.CommonApplication
import com.sylavia.common.tracker.TDTracker
import com.sylavia.common.utils.LogUtil

/**
 * onClickListener is passed only through the constructor, so a copy the fragment manager rebuilds
 * has no listener.
 */
class RealNewPeopleDialog(var onClickListener: OnClickListener? = null) : DialogFragment() {


    private val TAG = "NewPeopleDialog"

    /**
     * 倒计时类
     */
    val innerCountDownTimer = InnerCountDownTimer(3000, 1000)

    var videoView: VideoView? = null
    /**
     * Placeholder holding the video's first frame; it is hidden once the VideoView reports that
     * rendering has started, so the area is not blank while the player prepares.
     */
    var ivVideo: ImageView? = null

    //v2版本feed 相关UI
    private val mHandler = Handler(Looper.getMainLooper())
    private var mRecyclerView: RecyclerView? = null
    private var myAdapter: FeedAdRecyclerViewAdapter? = null
    private var mTTAdNative: GMUnifiedNativeAd? = null
    /**
     * The adapter holds this same list instance, so loadListAd refills it in place instead of
     * assigning a new list.
     */
    private var mDataList: MutableList<GMNativeAd> = ArrayList()
    /**
     * Set just before each ad request so onAdLoaded can report how long the load took.
     */
    private var mAdRequestTime: Long = System.currentTimeMillis()


    /**
     * Its text is rewritten on every timer tick with the seconds left.
     */
    var tvTry: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the fragment manager after a rotation or process restore: the listener did not
        // survive, so this copy closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // Must run before the view is inflated and set as the dialog's content, because
        // Window.requestFeature throws once content has been added.
        initParams()
        val root = inflater.inflate(R.layout.dialog_real_new_people, container, false)
        initView(root)
        return root
    }

    private fun initParams() {
        // The !! calls throw if the fragment has no dialog.
        val lp = dialog?.window!!.attributes
        lp.gravity = Gravity.CENTER
        dialog?.window!!.attributes = lp
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initView(root: View) {
        tvTry = root.findViewById(R.id.tv_try)
        // Both buttons cancel the timer after dismissing, so onFinish cannot report a second
        // choice to the listener.
        tvTry?.setOnClickListener {
            dismissAllowingStateLoss()
            onClickListener?.sure()
            innerCountDownTimer.cancel()
            TDTracker.trackPopClick("展示新人文档扫描弹窗", "立即体验")
        }
        root.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
            onClickListener?.cancel()
            innerCountDownTimer.cancel()
            TDTracker.trackPopClick("展示新人文档扫描弹窗", "拒绝福利")
        }
        ivVideo = root.findViewById(R.id.iv_video)
        videoView = root.findViewById(R.id.videoView)
        mRecyclerView = root.findViewById(R.id.rv_feed_ad_list)
        initRecycleView()
        // The same android.resource URI feeds both the frame retriever and the VideoView.
        val uri = Uri.parse("android.resource://" + requireActivity().packageName + "/" + R.raw.scan_text)
        val media = MediaMetadataRetriever()
        media.setDataSource(CommonApplication.context, uri)
        // frameAtTime returns a representative frame, which serves as the still image until
        // playback shows.
        val frameAt = media.frameAtTime
        ivVideo?.setImageBitmap(frameAt)
        media.release()
        videoView?.setVideoURI(uri)
        // Playback starts and loops only after the player has prepared the stream.
        videoView?.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
            // Returning true marks each info event as handled; only
            // MEDIA_INFO_VIDEO_RENDERING_START clears the background and hides the placeholder.
            mp.setOnInfoListener { _: MediaPlayer?, what: Int, _: Int ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView?.setBackgroundColor(Color.TRANSPARENT)
                    ivVideo?.visibility = View.GONE
                }
                true
            }
        }
        // A start request made before preparation is held by VideoView until the player is ready.
        videoView?.start()
    }

    private fun initRecycleView() {
        mRecyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        myAdapter = FeedAdRecyclerViewAdapter(activity, mDataList)
        mRecyclerView?.adapter = myAdapter
        // Posted on the main handler, so onDestroyView can remove it if the dialog closes within
        // 500 ms.
        mHandler.postDelayed({ loadListAdWithCallback() }, 500)
    }

    /**
     * Runs when the SDK delivers its config; it is unregistered in onDestroyView.
     */
    private val mSettingConfigCallback = GMSettingConfigCallback {
        LogUtil.e("load ad 在config 回调中加载广告")
        loadListAd()
    }

    private fun loadListAdWithCallback() {
        // With a config already loaded the ad loads at once; otherwise loading waits for
        // mSettingConfigCallback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.e("load ad 当前config配置存在，直接加载广告")
            loadListAd() // load广告
        } else {
            LogUtil.e("load ad 当前config配置不存在，正在请求config配置....")
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The width is 85% of the display, for example 1080 px wide gives 918 px, and the
            // height wraps the content.
            dialog.window!!.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // The timer and the show event start on every resume, not only the first one.
        innerCountDownTimer.start()
        TDTracker.trackPopShow("展示新人文档扫描弹窗")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback and releases the player along with the view.
        videoView?.stopPlayback()
        // Neither a pending ad load nor the SDK's config callback may reach the closed dialog.
        mHandler.removeCallbacksAndMessages(null)
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    private fun loadListAd() {
        //feed广告请求类型参数
        mTTAdNative = GMUnifiedNativeAd(CommonApplication.context, AdConst.REAL_AD_NEW_PEOPLE_WELFARE_DIALOG_ID)
        // 重要：设置广点通平台logo的位置
        val logoLayoutParams = FrameLayout.LayoutParams(
            UIUtils.dip2px(CommonApplication.context, 40f),
            UIUtils.dip2px(CommonApplication.context, 13f),
            Gravity.TOP or Gravity.RIGHT
        )
        // Places the GDT platform logo at 40×13 dp in the top right corner of each ad view.
        val gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoLayoutParams)
        //原生广告图片宽高
        val width: Int = UIUtils.getScreenWidthDp(CommonApplication.context).toInt()
        // Requested image size: full screen width in dp by 340.
        val height = 340
        // Asks for exactly one ad, although the SDK allows 1 to 3.
        val adSlot = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(gdtOption.build())
            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setImageAdSize(width, height)
            .setAdCount(1) // 请求广告数量为1到3条
            .build()
        mAdRequestTime = System.currentTimeMillis()
        mTTAdNative?.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: MutableList<out GMNativeAd>) {
                // An empty result leaves the current list unchanged and records no request time.
                if (ads.isEmpty()) {
                    LogUtil.e("on FeedAdLoaded: ad is null!")
                    return
                } else {
                    for (ad in ads) {
                        val showEcpm = ad.showEcpm
                        if (showEcpm != null) {
                            LogUtil.e(
                                "adNetworkPlatformName: " + showEcpm.adNetworkPlatformName + "   adNetworkRitId：" + showEcpm.adNetworkRitId + "   preEcpm: " + showEcpm.preEcpm
                            )
                        }
                    }
                }
                val adCount: Int = ads.size
                LogUtil.i("onAdLoaded feed adCount=$adCount")
                // Replaces the list contents rather than appending, so each load shows only the
                // newest ads.
                mDataList.clear()
                mDataList.addAll(ads)
                myAdapter?.notifyDataSetChanged()
                //获取聚合平台渠道的加载信息 验证或排查问题可供参考，不作为渲染展示的依据
                if (null != mTTAdNative) {
                    LogUtil.e("feed adLoadInfos: " + mTTAdNative?.adLoadInfoList)
                }
                // Elapsed milliseconds since the request, cast to Int; a request at 1000 that
                // loads at 1450 reports 450.
                TDTracker.trackAdRequest(AdConst.REAL_AD_NEW_PEOPLE_WELFARE_DIALOG_ID, AdConst.REAL_AD_NEW_PEOPLE_WELFARE_DIALOG_NAME, System.currentTimeMillis().minus(mAdRequestTime).toInt())
                mAdRequestTime = System.currentTimeMillis()
            }

            // A failed load only logs; the list and the tracker are left untouched.
            override fun onAdLoadedFail(adError: AdError) {
                LogUtil.e(
                    "load feed ad error : " + adError.code + ", " + adError.message
                )
                /**
                 * 可根据code或者msg判断各个渠道广告加载的情况
                 */
                if (null != mTTAdNative) {
                    LogUtil.e("feed adLoadInfos: " + mTTAdNative?.adLoadInfoList)
                }
            }
        })
    }

    inner class InnerCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Rounds up to whole seconds: 2995 ms left gives 2 + 1 = 3, so "(3s)", and 1995 ms gives
         * "(2s)".
         */
        override fun onTick(millisUntilFinished: Long) {
            // Skips the update once the dialog is no longer showing.
            if (dialog != null && dialog!!.isShowing) {
                tvTry?.text = resources.getString(com.sylavia.common.R.string.dialog_real_new_people_try) + "(" + (millisUntilFinished / 1000 + 1) + "s)"
            }
        }

        /**
         * Expiry counts as acceptance: it restores the plain label, calls sure and then dismisses,
         * but only while the dialog is still showing.
         */
        override fun onFinish() {
            if (dialog != null && dialog!!.isShowing) {
                tvTry?.text = resources.getString(com.sylavia.common.R.string.dialog_real_new_people_try)
                onClickListener?.sure()
                dismissAllowingStateLoss()
                TDTracker.trackPopClick("展示新人文档扫描弹窗", "倒计时自动领取")
            }
        }

    }

    /**
     * sure is called for the "try" button or when the timer expires; cancel is called only for the
     * reject button.
     */
    interface OnClickListener {
        fun sure()
        fun cancel()
    }
}
