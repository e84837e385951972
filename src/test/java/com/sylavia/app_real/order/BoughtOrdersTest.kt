/*
 * Creates three orders through PayRepository against StubServers and marks two as paid on the
 * backend, one of them with a refund status. It then loads the list through
 * RealBoughtRecordViewModel and binds each row with RealBoughtOrderAdapter. The test checks that
 * only paid orders are listed, newest payment first, and that each row shows the channel, amount,
 * payment time and refund mark. Pressing copy on a row must put its order ID on the clipboard.
 */
package com.sylavia.app_real.order

import android.content.ClipboardManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylavia.app_real.order.adapter.RealBoughtOrderAdapter
import com.sylavia.app_real.order.viewmodel.RealBoughtRecordViewModel
import com.sylavia.app_real.viewmodel.PayRepository
import com.sylavia.common.api.base.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.servers.StubServers
import stubs.servers.await
import stubs.servers.signIn

@RunWith(RobolectricTestRunner::class)
class BoughtOrdersTest {
    @Test
    fun onlyPaidOrdersListed_rowsShowChannelAmountDateRefundAndCopyId() {
        val backend = StubServers.start().backend
        val user = signIn()
        // SKUs 1 to 3 with the given channels; the payOrderIds are kept in the same order.
        val ids = listOf(1 to "alipay", 2 to "weixin", 3 to "alipay").map { (sku, channel) ->
            val order = runBlocking {
                PayRepository().queryPayOrderInfo(mapOf("userId" to user.userId, "sku" to sku, "payChannel" to channel, "orderEntrance" to "test"))
            }
            (order as Result.Success).data!!.payOrderId
        }
        // paid by the test alone; the third stays unpaid
        backend.orders.first { it.payOrderId == ids[0] }.apply { paid = true; payedTime = "2026-12-01 10:00:00"; refundStatus = "W" }
        // The second order is paid later than the first and has no refund status.
        backend.orders.first { it.payOrderId == ids[1] }.apply { paid = true; payedTime = "2026-12-02 11:00:00" }

        // The unpaid third order is left out, and the later payment comes first.
        val orders = RealBoughtRecordViewModel().apply { getOrders() }.orderInfoLiveData.await()!!.data!!
        assertEquals(listOf(ids[1], ids[0]), orders.map { it.payOrderId })

        val context = RuntimeEnvironment.getApplication()
        val adapter = RealBoughtOrderAdapter(orders)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // Each call creates a new holder and binds it to position i, so the rows do not share
        // views.
        fun row(i: Int) = (adapter.createViewHolder(list, 0) as RealBoughtOrderAdapter.ItemVH).also { adapter.bindViewHolder(it, i) }.binding
        with(row(0)) {
            assertEquals(listOf("微信支付", "49.9", "2026-12-02 11:00:00"), listOf(tvRealPayTypeTitle, tvRealAmount, tvRealPayDate).map { it.text.toString() })
            // With no refund status the refund mark stays hidden.
            assertEquals(View.GONE, ivRefund.visibility)
        }
        with(row(1)) {
            // SKU 1 shows 19.9, which matches the totalFee of 1990 in hundredths seen in the view
            // model test.
            assertEquals(listOf("支付宝支付", "19.9", "2026-12-01 10:00:00"), listOf(tvRealPayTypeTitle, tvRealAmount, tvRealPayDate).map { it.text.toString() })
            // The "W" refund status shows the refund mark.
            assertEquals(View.VISIBLE, ivRefund.visibility)
            ivRealOrderCopy.performClick()
        }
        // Copy puts the row's payOrderId on the clipboard.
        assertEquals(ids[0], context.getSystemService(ClipboardManager::class.java).text.toString())
    }
}
