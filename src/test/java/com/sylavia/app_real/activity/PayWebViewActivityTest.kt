/*
 * Runs PayWebViewActivity against StubServers. The test creates a user through ApiService, stores
 * it as user_info, opens the page URL and calls the page's JS interface directly. It then checks
 * on the backend that an Alipay payment left unpaid creates an order for the chosen SKU and a
 * failure report that names its payOrderId. It also checks that a WeChat payment in the test
 * environment creates its order but only shows a toast, with no report.
 */
package com.sylavia.app_real.activity

import android.content.Intent
import android.os.Looper
import com.sylavia.common.api.ApiService
import com.sylavia.common.api.retrofit.Retrofitor
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.MultipartFileUtils
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.servers.StubServers
import stubs.servers.until

@RunWith(RobolectricTestRunner::class)
class PayWebViewActivityTest {
    private val backend = StubServers.start().backend

    @Test
    fun skuAskedByThePageIsOrderedAndUnpaidAlipayIsReported() {
        // The user is made on the backend, so the orders below have a real userId; data!! fails
        // the test when creation fails.
        val user = runBlocking {
            Retrofitor.create(ApiService::class.java)
                .createUser(MultipartFileUtils.toRequestBodyJson("""{"deviceId":"pay-test","channel":"kuaiyism"}""")).data!!
        }
        // Orders placed by the page take their userId from this stored user.
        MMKVUtils.get().putObject("user_info", user)
        val url = "${backend.url}/pay/a.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), PayWebViewActivity::class.java).putExtra(PayWebViewActivity.KEY_URL, url)
        val activity = Robolectric.buildActivity(PayWebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.webView)
        assertEquals(url, web.lastLoadedUrl)

        // The page reaches the activity through the JS interface registered under "android".
        val page = web.getJavascriptInterface("android") as PayWebViewActivity.PayJsInterface
        // Asks for SKU 2 with Alipay; the unpaid result then sends a failure report.
        page.pay(2, "alipay")
        until(Duration.ofMillis(100)) { backend.failedOrderReports.isNotEmpty() }
        val order = backend.orders.single { it.userId == user.userId }
        assertEquals(2, order.sku)
        assertTrue(backend.failedOrderReports.single(), order.payOrderId in backend.failedOrderReports.single())

        page.pay(1, "weixin") // no WeChat here: its toast, no report
        until(Duration.ofMillis(100)) { ShadowToast.shownToastCount() == 1 }
        // Both channels created an order in call order, even though only Alipay reported a
        // failure.
        assertEquals(listOf("alipay", "weixin"), backend.orders.filter { it.userId == user.userId }.map { it.payChannel })
        assertEquals(1, backend.failedOrderReports.size)
    }
}
