/*
 * Opens SplashActivity on a reset MMKV store and takes the text of the latest dialog. It clicks
 * the text's two clickable spans in turn. Each click must start PrivacyActivity. The test builds
 * that activity from the intent the splash started, then checks that its WebView loaded the
 * matching URL from ToolAppExt.serverUrlConfig and that its title matches.
 */
package com.sylavia.common.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.sylavia.common.R
import com.sylavia.common.utils.ToolAppExt
import com.sylavia.sm.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.mmkv.ShadowMMKV
import stubs.servers.StubServers

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    @Test
    fun consentLinksOpenAgreementThenPrivacyPage() {
        StubServers.start()
        ShadowMMKV.reset()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs pending main-looper work so the dialog is showing before ShadowDialog is asked for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val urls = ToolAppExt.serverUrlConfig
        // Span 0 must lead to the user agreement and span 1 to the privacy policy.
        for ((i, expected) in listOf(urls.userAgreementUrl to "用户协议", urls.privacyPolicyUrl to "隐私政策").withIndex()) {
            links[i].onClick(content)
            // nextStartedActivity consumes the intent, so each pass sees only the intent its own
            // click started.
            val page = Robolectric.buildActivity(PrivacyActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            assertEquals(expected.first, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            assertEquals(expected.second, page.findViewById<TextView>(R.id.tv_title).text)
        }
    }
}
