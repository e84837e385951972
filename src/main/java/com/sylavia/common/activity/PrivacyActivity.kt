/*
 * Shows one agreement page in a WebView under the shared top bar. The type extra picks both the
 * title and which URL from the server config is loaded.
 */
package com.sylavia.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sylavia.common.R
import com.sylavia.common.databinding.LayoutTopBarBinding
import com.sylavia.common.utils.ToolAppExt

/**
 * 协议页：type 0 用户协议，1 隐私政策，地址来自 ServerUrlConfig
 */
class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        // Any type other than 0 shows the privacy policy. A missing extra defaults to 0, the user
        // agreement.
        val isUser = intent.getIntExtra(KEY_TYPE, 0) == 0
        // Binds the top bar already in the layout through its root ll_root instead of inflating a
        // new one. Its back button only finishes this page.
        val topBar = LayoutTopBarBinding.bind(findViewById(R.id.ll_root))
        topBar.tvTitle.text = if (isUser) "用户协议" else "隐私政策"
        topBar.ivBack.setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.webViewClient = WebViewClient()
        val urls = ToolAppExt.serverUrlConfig
        webView.loadUrl(if (isUser) urls.userAgreementUrl else urls.privacyPolicyUrl)
    }

    companion object {
        const val KEY_TYPE = "type"

        /**
         * Started from an existing activity, so no new-task flag is added.
         */
        fun launch(type: Int, activity: Activity) {
            activity.startActivity(Intent(activity, PrivacyActivity::class.java).putExtra(KEY_TYPE, type))
        }
    }
}
