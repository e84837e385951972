/*
 * Robolectric tests of SplashActivity against the backend from StubServers. The tests agree and
 * decline in the consent dialog, recreate the page, and point it at a dead server. Each follows
 * the page until it finishes, then checks what was stored in MMKVUtils, what the backend recorded
 * and which activity was started.
 */
package com.sylavia.sm

import android.os.Looper
import android.view.View
import com.sylavia.app_real.activity.PayWebViewActivity
import com.sylavia.common.enums.OrderEntranceEnum
import com.sylavia.common.model.UserInfoModel
import com.sylavia.common.utils.IdUtil
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.sm.widgets.SplashDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.mmkv.ShadowMMKV
import stubs.servers.StubServers
import stubs.servers.until

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * This field runs once per test instance. It starts the servers, keeps their backend and
     * resets ShadowMMKV so each test begins with empty storage.
     */
    private val backend = StubServers.start().backend.also { ShadowMMKV.reset() }
    /**
     * The application's shadow records activities started from any of the app's activities.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun start(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun agreeStoresUserAndConfigThenPayPageAfterAd_vipLaterSkipsDialogAndPay() {
        val splash = start()
        click(R.id.tv_agree)
        // Agreeing starts asynchronous work, so this steps the looper in 100 ms steps, for up to
        // 500 rounds, until the page finishes.
        until(Duration.ofMillis(100)) { splash.isFinishing }
        val user = MMKVUtils.get().getObject("user_info", UserInfoModel::class.java)
        // The backend's record for the stored user carries this device's IdUtil.ID.
        assertEquals(IdUtil.ID, backend.users[user.userId]!!.deviceId)
        assertEquals("${backend.url}/pay/a.html", MMKVUtils.get().getString("isPayUrlA"))
        assertTrue(MMKVUtils.get().getBoolean("isGenuine"))
        // The pay page opens with the stored A pay URL, and the order entrance is recorded as
        // SPLASH.
        val pay = app.nextStartedActivity
        assertEquals(PayWebViewActivity::class.java.name, pay.component!!.className)
        assertEquals("${backend.url}/pay/a.html", pay.getStringExtra(PayWebViewActivity.KEY_URL))
        assertEquals(OrderEntranceEnum.SPLASH.orderEntrance, MMKVUtils.get().getString("tracker_order_entrance"))

        backend.users[user.userId]!!.isMember = "1" // paid by the test only
        // The dialog count is taken so the second launch can be shown to add none.
        val dialogs = ShadowDialog.getShownDialogs().size
        val again = start()
        until(Duration.ofMillis(100)) { again.isFinishing }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(MMKVUtils.get().getBoolean("is_vip"))
        // nextStartedActivity already took the pay intent, so null means the second launch started
        // nothing.
        assertNull(app.nextStartedActivity)
    }

    /** 旋转屏幕：重建的协议弹窗关闭，新页面的弹窗照常同意 */
    @Test
    fun rotatedSplashShowsOneDialogWhoseAgreeStillWorks() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one fragment, the dialog, exists after recreation.
        val dialog = controller.get().supportFragmentManager.fragments.single() as SplashDialog
        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        until(Duration.ofMillis(100)) { controller.get().isFinishing }
        assertTrue(MMKVUtils.get().getBoolean(SplashActivity.KEY_AGREE))
    }

    @Test
    fun declineFinishesWithoutUser() {
        val splash = start()
        click(R.id.tv_cancel)
        // Declining finishes at once, with no waiting, and nothing is stored under user_info.
        assertTrue(splash.isFinishing)
        assertEquals("", MMKVUtils.get().getString("user_info"))
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun backendDownShowsErrorAndFinishes() {
        // Loopback port 9, so the agree request fails.
        System.setProperty("app.server.url", "http://127.0.0.1:9")
        try {
            val splash = start()
            click(R.id.tv_agree)
            until(Duration.ofMillis(100)) { splash.isFinishing }
            // The failure shows exactly one toast and starts no activity.
            assertEquals(1, ShadowToast.shownToastCount())
            assertNull(app.nextStartedActivity)
        } finally {
            StubServers.start()
        }
    }
}
