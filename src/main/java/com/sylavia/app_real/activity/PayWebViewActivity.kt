/*
 * Hosts the payment page in a WebView whose script calls pay through the android bridge. Each call
 * asks the view model for an order on the UI thread. The observer set in onCreate receives that
 * order and picks a client by the view model's payChannelType. Alipay's callback returns to the UI
 * thread before onAlipayResult runs, and this class handles no WeChat result.
 */
package com.sylavia.app_real.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.sylavia.app_real.databinding.ActivityPayWebviewBinding
import com.sylavia.app_real.utils.PayUtils
import com.sylavia.app_real.viewmodel.PayWebViewViewModel
import com.sylavia.common.CommonApplication
import com.sylavia.common.model.PayOrderInfo
import com.sylavia.common.tracker.TDTracker

/**
 * 支付页：WebView 展示支付链接，页面通过 JS 接口 android.pay(sku, channel) 下单，
 * 再按渠道拉起支付宝或微信；支付宝未支付成功时上报失败订单。
 */
class PayWebViewActivity : AppCompatActivity() {
    private val viewModel by viewModels<PayWebViewViewModel>()
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPayWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webView = WebView(this)
        binding.layoutContainer.addView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // Added before loadUrl, because a page sees the android object only after a load that
        // follows this call.
        webView.addJavascriptInterface(PayJsInterface(), "android")
        // payChannelType is read when an order arrives, not when pay was called. Values other than
        // alipay and weixin launch nothing, and a weixin order without weChatPay is dropped.
        viewModel.payOrderInfoLiveData.observe(this) { order ->
            when (viewModel.payChannelType) {
                "alipay" -> PayUtils.pullAlipayClient(this, order.orderInfo ?: "") { result ->
                    runOnUiThread { onAlipayResult(order, result) }
                }
                "weixin" -> order.weChatPay?.let { PayUtils.pullWeChatClient(this, it) }
            }
        }
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    /** 支付宝结果：9000 为支付成功，其余都是失败订单，上报后台与数数 */
    private fun onAlipayResult(order: PayOrderInfo, result: Map<String, String>) {
        // With no resultStatus key, status is null and the order counts as failed.
        val status = result["resultStatus"]
        if (status == "9000") {
            TDTracker.trackOrder("成功", order.payChannel, "")
            finish()
        } else {
            viewModel.sendOrderFailedInfo("订单${order.payOrderId}支付失败：$result")
            // The reason falls back from memo to the status code, then to an empty string.
            TDTracker.trackOrder("失败", order.payChannel, result["memo"] ?: status ?: "")
        }
    }

    /** 支付页面调用：android.pay(sku, "alipay" | "weixin") */
    inner class PayJsInterface {
        @JavascriptInterface
        fun pay(sku: Int, channel: String) {
            // Bridge calls arrive on a WebView thread rather than the main thread, hence
            // runOnUiThread.
            runOnUiThread { viewModel.queryPayOrderInfo(sku, channel) }
        }
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TAG = "tag"

        /** 无 Context 调用，从 Application 以新任务启动 */
        fun launch(url: String?, tag: String) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
            val intent = Intent(CommonApplication.context, PayWebViewActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TAG, tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CommonApplication.context.startActivity(intent)
        }
    }
}
