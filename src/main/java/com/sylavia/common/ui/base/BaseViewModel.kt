/*
 * Base ViewModel that exposes loading and error state as LiveData for pages to observe. Both
 * launch overloads run a suspending block in viewModelScope and write its result into a LiveData
 * or a StateFlow. Any thrown error becomes an ErrorResult via ErrorUtil and goes to errorData, and
 * finally isShowLoading is set to false. Subclasses override observe to attach their observers.
 */
package com.sylavia.common.ui.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylavia.common.api.error.ErrorResult
import com.sylavia.common.api.error.ErrorUtil
import com.sylavia.common.utils.LogUtil
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * @description 自定义 BaseViewModel
 */
open class BaseViewModel : ViewModel() {
    /**
     * These are set through setValue, so showLoading, dismissLoading and showError must run on the
     * main thread.
     */
    var isShowLoading = MutableLiveData<Boolean>()
    var errorData = MutableLiveData<ErrorResult>()

    fun showLoading() {
        isShowLoading.value = true
    }

    fun dismissLoading() {
        isShowLoading.value = false
    }

    fun showError(error: ErrorResult) {
        errorData.value = error
    }

    //简单密码加密（MD5）
    private fun encryption(plainText: String): String {
        // Stays empty when the MD5 algorithm is unavailable.
        var md5Hex = ""
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            md5.update(plainText.toByteArray())
            val b: ByteArray = md5.digest()
            var i = 0
            val buf = StringBuffer("")
            val size = b.size
            while (i < size) {
                var value = b[i].toInt()
                // Maps a signed byte to 0..255 and pads it to two hex digits: -1 becomes ff and 10
                // becomes 0a, so a 16-byte digest gives 32 characters.
                if (value < 0) value += 256
                if (value < 16) buf.append("0")
                buf.append(Integer.toHexString(value))
                i++
            }
            md5Hex = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return md5Hex
    }

    /**
     * 所有网络请求都在 viewModelScope 域中启动，当页面销毁时会自动
     * 取消请求（如果没有必要不建议手动调用）
     *
     * @param block 请求体
     * @param liveData 请求的返回值
     * @param isShowLoading 是否显示loading,默认不显示
     * @param isShowError 是否显示错误,默认显示
     */
    fun <T> launch(
        block: suspend CoroutineScope.() -> T,
        liveData: MutableLiveData<T>,
        isShowLoading: Boolean = false,
        isShowError: Boolean = true
    ) {
        if (isShowLoading) {
            showLoading()
        }
        // viewModelScope runs on the main dispatcher, so assigning the result inside it meets
        // setValue's main-thread rule.
        viewModelScope.launch {
            try {
                liveData.value = block()
            } catch (e: Throwable) {
                LogUtil.e("请求异常>>${e.message}")
                //异常统一处理
                val error = ErrorUtil.getError(e)
                // The error is posted even when isShowError is false; the flag only tells
                // observers whether to display it.
                error.show = isShowError
                showError(error)
            } finally {
                // Runs whether or not loading was shown, so every finished request posts false.
                dismissLoading()
            }
        }
    }

    /**
     * 所有网络请求都在 viewModelScope 域中启动，当页面销毁时会自动
     * 取消请求（如果没有必要不建议手动调用）
     *
     * @param block 请求体
     * @param flow 请求的返回值
     * @param isShowLoading 是否显示loading,默认不显示
     * @param isShowError 是否显示错误,默认显示
     */
    fun <T> launch(
        block: suspend CoroutineScope.() -> T,
        flow: MutableStateFlow<T>,
        isShowLoading: Boolean = false,
        isShowError: Boolean = true
    ) {
        if (isShowLoading) {
            showLoading()
        }
        viewModelScope.launch {
            try {
                // Assigning a value equal to the current one emits nothing to StateFlow
                // collectors.
                flow.value = block()
            } catch (e: Throwable) {
                LogUtil.e("请求异常>>${e.message}")
                //异常统一处理
                val error = ErrorUtil.getError(e)
                error.show = isShowError
                showError(error)
            } finally {
                dismissLoading()
            }
        }
    }

    /**
     * 供Activity初始化viewModel时使用，用于监听页面请求状态和数据的变化
     *
     */
    open fun observe(activity: Activity, owner: LifecycleOwner) {

    }

    /**
     * 供Fragment初始化viewModel时使用，用于监听页面请求状态和数据的变化
     *
     */
    open fun observe(fragment: Fragment, owner: LifecycleOwner) {

    }

}
