/*
 * Runs BaseViewModel.launch twice: once with a block that succeeds, once with a Retrofit call to a
 * local HTTP server that answers 500. Each test checks the value LiveData, errorData and the
 * isShowLoading flags. JUnit builds a new instance per test, so each test gets its own view model
 * and its own loading list.
 */
package com.sylavia.common.ui.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.sun.net.httpserver.HttpServer
import com.sylavia.common.api.ApiService
import com.sylavia.common.api.base.BaseResponse
import com.sylavia.common.api.retrofit.Retrofitor
import com.sylavia.common.model.ConfigModel
import com.sylavia.common.utils.MultipartFileUtils
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private val vm = BaseViewModel()
    private val loading = mutableListOf<Boolean>()

    init {
        // Records every isShowLoading value in order.
        vm.isShowLoading.observeForever { loading.add(it) }
    }

    @Test
    fun successValueIsDeliveredBetweenLoadingFlags() {
        val data = MutableLiveData<String>()
        vm.launch({ "ok" }, data, isShowLoading = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ok", data.value)
        // With isShowLoading = true, the flag goes up before the value arrives and back down after
        // it.
        assertEquals(listOf(true, false), loading)
        assertNull(vm.errorData.value)
    }

    @Test
    fun serverErrorBecomesErrorResultWithShowFromIsShowError() {
        var header: String? = null
        // Port 0 lets the system pick a free port. The handler records the BIRD-SYSTEM header and
        // answers 500 with no body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            header = ex.requestHeaders.getFirst("BIRD-SYSTEM")
            ex.sendResponseHeaders(500, -1)
            ex.close()
        }
        server.start()
        // Points Retrofitor at the local server through this property. The finally block clears
        // the property again.
        System.setProperty("app.server.url", "http://127.0.0.1:${server.address.port}")
        try {
            val data = MutableLiveData<BaseResponse<ConfigModel>>()
            vm.launch({
                Retrofitor.create(ApiService::class.java)
                    .getQueryConfig(MultipartFileUtils.toRequestBodyJson("{}"))
            }, data, isShowError = false)
            // Polls for up to 100 × 50 ms, because the error arrives asynchronously.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (vm.errorData.value != null) break
                Thread.sleep(50)
            }
            assertEquals(500, vm.errorData.value!!.code)
            // isShowError = false must carry over into the error's show flag.
            assertFalse(vm.errorData.value!!.show)
            assertEquals("android", header)
            assertNull(data.value)
            // No true appears, so this call never showed loading.
            assertEquals(listOf(false), loading)
        } finally {
            System.clearProperty("app.server.url")
            server.stop(0)
        }
    }
}
