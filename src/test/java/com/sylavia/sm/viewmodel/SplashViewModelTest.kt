/*
 * Tests SplashViewModel against the backend from StubServers. The signIn helper creates or looks
 * up a user by device id and checks it against the backend's stored record. getConfigInfo and
 * createUserOrQuery are checked for the config a known user gets and for the codes given to an
 * unknown user or a bad request.
 */
package com.sylavia.sm.viewmodel

import com.sylavia.common.model.ConfigModelReq
import com.sylavia.common.model.CreateUserReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.StubServers
import stubs.servers.await
import stubs.servers.signIn

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val servers = StubServers.start()

    @Test
    fun sameDeviceSameUser_otherDeviceNewUser_headerSeenByBackend() {
        // Signing in twice with device-A gives an equal user, and device-B gives a different
        // userId.
        val user = signIn("device-A")
        assertEquals(user, signIn("device-A"))
        assertNotEquals(user.userId, signIn("device-B").userId)
        val kept = servers.backend.users[user.userId]!!
        assertEquals("device-A", kept.deviceId)
        assertEquals("0", user.isMember)
        // A new user starts with isMember "0".
        assertEquals("android", kept.system) // HeaderInterceptor's BIRD-SYSTEM
    }

    @Test
    fun configSwitchesFromBackend_unknownUserAndBadBodyRefused() {
        val user = signIn()
        val vm = SplashViewModel()
        // The backend's strategy switch is turned off here and turned back on in finally, so later
        // tests see the default.
        servers.backend.config.isStrategyA = false
        try {
            vm.getConfigInfo(ConfigModelReq(user.userId, "test"))
            val config = vm.configModelLiveData.await().data!!
            assertEquals(false, config.isStrategyA)
            assertEquals(true, config.isGenuine)
            assertEquals("${servers.backend.url}/pay/b.html", config.isPayUrlB)
            // The access token has an @ separator, and the part after it is the token issued by
            // servers.baidu.
            assertEquals(servers.baidu.accessToken, config.accessToken.split("@")[1])
        } finally {
            servers.backend.config.isStrategyA = true
        }

        // An unknown user id gets code 404 with the text 用户不存在 and no data.
        val unknown = SplashViewModel().apply { getConfigInfo(ConfigModelReq("nobody", "test")) }
        val refused = unknown.configModelLiveData.await()
        assertEquals(404, refused.code)
        assertEquals("用户不存在", refused.msg)
        assertNull(refused.data)

        // An empty device id is answered with 400.
        val bad = SplashViewModel().apply { createUserOrQuery(CreateUserReq("", "test")) }
        assertEquals(400, bad.userInfoLiveData.await().code)
    }
}
