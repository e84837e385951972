/*
 * Calls PayWebViewViewModel against StubServers with a signed-in user and checks both sides. On
 * the app side it checks the LiveData values and toasts; on the backend it checks the orders and
 * failure reports that were recorded. The view model reads the user and the order entrance from
 * MMKV, so the tests write those keys before calling it.
 */
package com.sylavia.app_real.viewmodel

import android.widget.TextView
import com.sylavia.common.R
import com.sylavia.common.enums.OrderEntranceEnum
import com.sylavia.common.model.UserInfoModel
import com.sylavia.common.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.servers.StubServers
import stubs.servers.await
import stubs.servers.signIn
import stubs.servers.until

@RunWith(RobolectricTestRunner::class)
class PayWebViewViewModelTest {
    /**
     * Each test instance starts StubServers and signs in before building the view model.
     */
    private val backend = StubServers.start().backend
    private val user = signIn()
    private val vm = PayWebViewViewModel()

    /**
     * The toast uses a custom view, so the text is read from its tvMes field.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvMes).text.toString()

    @Test
    fun alipayThenWeChatOrdersRecordedUnpaid() {
        // The order takes its orderEntrance from this key, as the assert on orders[0] checks.
        MMKVUtils.get().putString("tracker_order_entrance", OrderEntranceEnum.SPLASH.orderEntrance)
        vm.queryPayOrderInfo(1, "alipay")
        val ali = vm.payOrderInfoLiveData.await()
        assertTrue(ali.orderInfo!!.contains(ali.payOrderId))
        // The value is cleared so the next await waits for the WeChat answer and does not return
        // the Alipay one still held.
        vm.payOrderInfoLiveData.value = null
        vm.queryPayOrderInfo(3, "weixin")
        val wx = vm.payOrderInfoLiveData.await()
        // The WeChat answer carries a prepay ID made of "wx" plus the order's payOrderId.
        assertEquals("wx" + wx.payOrderId, wx.weChatPay!!.prepayid)
        assertEquals("weixin", vm.payChannelType)

        val orders = backend.orders.filter { it.userId == user.userId }
        assertEquals(listOf(ali.payOrderId, wx.payOrderId), orders.map { it.payOrderId })
        // SKU 1 is 1990 and SKU 3 is 9990, both in hundredths. Neither order is marked paid.
        assertEquals(listOf(1990, 9990), orders.map { it.totalFee })
        assertEquals(OrderEntranceEnum.SPLASH.orderEntrance, orders[0].orderEntrance)
        assertFalse(orders.any { it.paid })
    }

    @Test
    fun serverErrorAnswerIsToasted() {
        // SKU 7 is unknown to the backend, so its error message is shown as a toast.
        vm.queryPayOrderInfo(7, "alipay")
        until { ShadowToast.getLatestToast() != null }
        assertEquals("商品不存在", toast())

        // An unknown userId in user_info gives the missing-user message, and no order value is
        // posted.
        MMKVUtils.get().putObject("user_info", UserInfoModel("nobody", "x"))
        vm.queryPayOrderInfo(1, "alipay")
        until { toast() == "用户不存在" }
        assertNull(vm.payOrderInfoLiveData.value)
    }

    @Test
    fun failedOrderReportKept() {
        vm.sendOrderFailedInfo("订单QQ1支付失败：{resultStatus=6001}")
        // The failure text must reach the backend exactly as sent, and the answer code must be
        // 200.
        assertEquals(200, vm.sendResult.await().code)
        assertTrue(backend.failedOrderReports.contains("订单QQ1支付失败：{resultStatus=6001}"))
    }
}
