/*
 * Sends an image file path to one of four recognition requests in FuncApiRequest on the IO
 * dispatcher and publishes what comes back. Success text goes to mResultText and failures to
 * errorMessage. Both use postValue, so they are safe to call from a background thread. ID-card
 * scanning keeps state between calls, choosing the front side first and the back side afterwards.
 */
package com.sylavia.app_real.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylavia.app_real.common.FuncApiRequest
import com.sylavia.app_real.model.RequestIDCardScanModel
import com.sylavia.app_real.model.WordsResult
import com.sylavia.common.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealPhotoGeneratingViewModel : BaseViewModel() {

    /**
     * Cleared on the first ID-card request and never set back, so only the first call on this
     * ViewModel scans the front side.
     */
    private var mIsFrontSide = true
    /**
     * All four requests share this LiveData and errorMessage, so observers cannot tell which
     * request produced a value.
     */
    val mResultText = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()


    /**
     * 文字识别请求
     */
    fun requestTextData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApiRequest.requestTextData(
                    filePath,
                    { words -> mResultText.postValue(joinWords(words)) },
                    { err -> errorMessage.postValue(err) }
                )
            }
        }
    }




    /**
     * 拼接words
     */
    private fun joinWords(words: List<WordsResult>): String {
        // Each word is followed by a newline. For example, ["A","B"] becomes "A\nB\n", and an
        // empty list gives an empty string.
        val sb = StringBuffer()
        for (word in words) {
            sb.append(word.words)
            sb.append("\n")
        }
        return sb.toString()
    }


    /**
     * 身份证扫描请求
     */
    fun requestIdentityData(filePath: String) {
        // 第一次请求正面，之后都请求反面
        val side = if (mIsFrontSide) {
            // The flag is cleared before the request runs, so if the front scan fails, the next
            // call still asks for the back side.
            mIsFrontSide = false
            FuncApiRequest.CardSide.FRONT
        } else FuncApiRequest.CardSide.BACK
        val requestIDCardScanModel = RequestIDCardScanModel(filePath, side)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApiRequest.requestIDCardScanApi(
                    requestIDCardScanModel,
                    { text -> mResultText.postValue(text) },
                    { err -> errorMessage.postValue(err) }
                )
            }
        }
    }

    /**
     * 扫描请求
     */
    fun requestScanData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApiRequest.requestScanData(
                    filePath,
                    success = { text -> mResultText.postValue(text) },
                    error = { err -> errorMessage.postValue(err) }
                )
            }
        }
    }

    /**
     * 翻译请求
     */
    fun requestTranslateData(filePath: String, from: String, to: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The from and to values are passed on unchanged.
                FuncApiRequest.requestTranslateData(
                    filePath,
                    from,
                    to,
                    success = { text -> mResultText.postValue(text) },
                    error = { err -> errorMessage.postValue(err) }
                )
            }
        }
    }

}
