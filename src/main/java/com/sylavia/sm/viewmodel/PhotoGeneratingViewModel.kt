/*
 * Sends a file path to translation or text-recognition requests on the IO dispatcher and publishes
 * the outcome as LiveData. Both requests share resultStr for success and errorLiveData for
 * failure, so an observer cannot tell which request produced a value. The callbacks use postValue,
 * which is safe to call off the main thread.
 */
package com.sylavia.sm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylavia.app_real.common.FuncApiRequest
import com.sylavia.app_real.model.WordsResult
import com.sylavia.common.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoGeneratingViewModel : BaseViewModel() {
    /**
     * 数据
     */
    var resultStr: MutableLiveData<String> = MutableLiveData()

    /**
     * 错误数据
     */
    var errorLiveData: MutableLiveData<String> = MutableLiveData()


    fun requestTranslateData(
        filePath: String,
        from: String,
        to: String
    ) {
        viewModelScope.launch {
            // The request runs on the IO thread pool so the main thread is not blocked while it
            // works.
            withContext(Dispatchers.IO) {
                // The fourth parameter keeps its default value
                FuncApiRequest.requestTranslateData(
                    filePath,
                    from,
                    to,
                    success = {
                        resultStr.postValue(it)
                    },
                    error = {
                        errorLiveData.postValue(it)
                    })
            }
        }
    }


    /**
     * 请求 文字识别
     */
    fun requestTextData(
        filePath: String,
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApiRequest.requestTextData(
                    filePath,
                    {
                        // Recognition returns a list of word results, which is flattened into one
                        // string before it is posted.
                        resultStr.postValue(joinWords(it))
                    },
                    {
                        errorLiveData.postValue(it)
                    })
            }
        }
    }


    /**
     * 处理list为字符串
     */
    private fun joinWords(list: List<WordsResult>): String {
        val stringBuffer = StringBuffer()
        // Every entry gets a trailing newline, so words "a" and "b" give "a\nb\n", and an empty
        // list gives an empty string.
        for (result in list) {
            stringBuffer.append(result.words)
            stringBuffer.append("\n")
        }
        return stringBuffer.toString()
    }

}
