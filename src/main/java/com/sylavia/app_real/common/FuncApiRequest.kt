/*
 * Wraps remote image services behind callback functions: ID card recognition through the OcrClient
 * SDK, and document crop-enhance, picture translation and general text recognition over HTTP at
 * serverUrlConfig.baiduAiUrl. Each function reads an image from a file path, sends it, parses the
 * JSON reply into a model with Gson or GsonUtils, and passes one field to success. All work,
 * network included, runs synchronously on the calling thread, and the callbacks fire on that same
 * thread. Any exception inside is caught and reaches error as its message, or "" when it has none.
 * The three HTTP calls share the token stored under "access_token" in MMKV.
 */
package com.sylavia.app_real.common

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylavia.app_real.model.AdvancedInfoModel
import com.sylavia.app_real.model.RequestIDCardScanModel
import com.sylavia.app_real.model.ScanResultModel
import com.sylavia.app_real.model.TextIdentifyModel
import com.sylavia.app_real.model.TranslateModel
import com.sylavia.app_real.model.WordsResult
import com.sylavia.common.utils.Base64Util
import com.sylavia.common.utils.HttpUtil
import com.sylavia.common.utils.ImageUtils
import com.sylavia.common.utils.LogUtil
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.common.utils.ToolAppExt
import com.tencent.bugly.crashreport.CrashReport
import com.tencentcloudapi.common.Credential
import com.tencentcloudapi.common.profile.ClientProfile
import com.tencentcloudapi.common.profile.HttpProfile
import com.tencentcloudapi.ocr.v20181119.OcrClient
import com.tencentcloudapi.ocr.v20181119.models.IDCardOCRRequest

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object FuncApiRequest {


    private const val TAG = "FuncApiRequest"

    // 添加一个映射字典
    private val warnCodeMap = mapOf(
        -9100 to "身份证有效日期不合法",
        -9101 to "身份证边框不完整",
        -9102 to "身份证复印件",
        -9103 to "身份证翻拍",
        -9105 to "身份证框内遮挡",
        -9104 to "临时身份证",
        -9106 to "身份证 PS",
        -9107 to "身份证反光 PS",
    )

    enum class CardSide(side: String) {
        FRONT("FRONT"), // 正面照(人像面)
        BACK("BACK"), // 反面照(国徽面)
    }

    /**
     * success fires only when the parsed advanced info has an idCard. On an exception error fires
     * (with "" when it carries no message), and the exception is also logged and reported to Bugly.
     * The credentials are the settings of [ToolAppExt.serverUrlConfig].
     */
    fun requestIDCardScanApi(
        request: RequestIDCardScanModel,
        success: (String) -> Unit,
        error: (String) -> Unit,
    ) {
        try {
            val cred =
                Credential(ToolAppExt.serverUrlConfig.tencentSecretId, ToolAppExt.serverUrlConfig.tencentSecretKey)
            // 实例化一个http选项，可选的，没有特殊需求可以跳过
            val httpProfile = HttpProfile()
            httpProfile.endpoint = ToolAppExt.serverUrlConfig.tencentOcrUrl.substringAfter("://")
            httpProfile.protocol = ToolAppExt.serverUrlConfig.tencentOcrUrl.substringBefore("://") + "://"

// 实例化一个client选项，可选的，没有特殊需求可以跳过
            val clientProfile = ClientProfile()
            clientProfile.httpProfile = httpProfile
// 实例化要请求产品的client对象,clientProfile是可选的
            val client = OcrClient(cred, "ap-shanghai", clientProfile)
            // 实例化一个请求对象,每个接口都会对应一个request对象
            val req = IDCardOCRRequest()
            // The Base64 body gets a PNG data-URI prefix; this call encodes with
            // Base64Util.fileToBase64, while the HTTP calls go through fileToBase64OrEmpty.
            req.imageBase64 = "data:image/png;base64," + Base64Util.fileToBase64(request.filePath)
            if (request.side.name.isNotEmpty()) {
                req.cardSide = request.side.name
            }
            req.config = Gson().toJson(request.config)


// 返回的resp是一个IDCardOCRResponse的实例，与请求对象对应
            val resp = client.IDCardOCR(req)
            // advancedInfo is itself a JSON string inside the response, so it is parsed a second
            // time into AdvancedInfoModel. If the parsed idCard is null, the call ends with
            // neither callback invoked.
            val result = Gson().fromJson(resp.advancedInfo, AdvancedInfoModel::class.java)
            result.idCard?.let {
                success.invoke(it)
            }
        } catch (e: Exception) {
            error.invoke(e.message ?: "")
            Log.e(TAG, e.toString())
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * 文档去反光
     */
    fun requestScanData(
        filePath: String,
        scanType: Int? = 3,
        enhanceType: Int? = 2,
        success: (String) -> Unit,
        error: (String) -> Unit,
    ) {
        try {
            val imgBase64 = fileToBase64OrEmpty(filePath)
            val hashMap = HashMap<String, Any?>()
            hashMap["image"] = imgBase64
            hashMap["scan_type"] = scanType
            hashMap["enhance_type"] = enhanceType

            val json: String = GsonUtils.toJson(hashMap)
            val accessToken = MMKVUtils.get().getString("access_token")
            // The stored token is split on "@" and the second part is sent: "x@tok" yields "tok",
            // "x@tok@y" also yields "tok", and a value with no "@" throws
            // IndexOutOfBoundsException, which ends in error.
            val result = HttpUtil.post(
                ToolAppExt.serverUrlConfig.baiduAiUrl + "/rest/2.0/ocr/v1/doc_crop_enhance",
                accessToken.split("@")[1],
                "application/json",
                json
            )
            LogUtil.e(result)
            val scanResultModel: ScanResultModel =
                GsonUtils.fromJson(result, object : TypeToken<ScanResultModel?>() {}.type)

            success.invoke(scanResultModel.image_processed)
        } catch (e: Exception) {
            error.invoke(e.message ?: "")
        }
    }

    /**
     * 图片翻译
     */
    fun requestTranslateData(
        filePath: String,
        from: String,
        to: String,
        v: Int? = 3,
        success: (String) -> Unit,
        error: (String) -> Unit,
    ) {
        try {
            val accessToken = MMKVUtils.get().getString("access_token")
            // Unlike the other two HTTP calls, the token travels in the URL query and the image
            // goes as a multipart file through the private post below.
            val url = ToolAppExt.serverUrlConfig.baiduAiUrl + "/file/2.0/mt/pictrans/v1?access_token=" + accessToken.split("@")[1]
            val map = HashMap<String, String>()
            map["from"] = from
            map["to"] = to
            map["v"] = v!!.toString()
            val postResult: String = post(url, map, File(filePath))

            //请求返回数据解析
            val translateModel: TranslateModel = GsonUtils.fromJson(postResult, object : TypeToken<TranslateModel?>() {}.type)

            // Only data.sumDst from the parsed reply reaches success.
            success.invoke(translateModel.data.sumDst)
        } catch (e: Exception) {
            error.invoke(e.message ?: "")
        }
    }

    /**
     * 通用文字识别，url.aip.baidubce.com/rest/2.0/ocr/v1/general_basic
     */
    fun requestTextData(
        filePath: String,
        success: (List<WordsResult>) -> Unit,
        error: (String) -> Unit,
    ) {

        try {
            // The image is URL-encoded because it is sent inside a form-encoded key=value body.
            val imgParam = URLEncoder.encode(fileToBase64OrEmpty(filePath), "UTF-8")
            val param = "image=$imgParam&language_type=CHN_ENG"

            val accessToken = MMKVUtils.get().getString("access_token")
            val result = HttpUtil.post(ToolAppExt.serverUrlConfig.baiduAiUrl + "/rest/2.0/ocr/v1/general_basic", accessToken.split("@")[1], "application/x-www-form-urlencoded", param)
            LogUtil.e(result)
            val textIdentifyModel: TextIdentifyModel = GsonUtils.fromJson(result, object : TypeToken<TextIdentifyModel?>() {}.type)
            success.invoke(textIdentifyModel.words_result)
        } catch (e: Exception) {
            error.invoke(e.message ?: "")
        }
    }

    /**
     * Maps a null from ImageUtils.fileToBase64 to "", so a file that can't be read still sends a
     * request with an empty image instead of failing locally.
     */
    private fun fileToBase64OrEmpty(filePath: String): String {
        return ImageUtils.fileToBase64(filePath) ?: ""
    }


    /**
     * Sends params and the file as one multipart/form-data POST and returns the body text, or ""
     * when there is no body. A fresh OkHttpClient is built per call and execute() blocks the
     * calling thread, which on Android must not be the main thread. A non-2xx status does not
     * throw; its body is returned like any other.
     */
    private fun post(url: String, params: Map<String, String>? = null, file: File): String {
        val client = OkHttpClient()

        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        // Text fields go first, then the image part; a null params map sends only the image.
        params?.forEach {
            builder.addFormDataPart(it.key, it.value)
        }
        // ⚠️注意 name 一定要写 "image", 不然服务器校验不了
        builder.addFormDataPart("image", file.name, RequestBody.create("image/*".toMediaTypeOrNull(), file))
        val multipartBody = builder.build()

        val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .build()

        val response = client.newCall(request).execute()
        return response.body?.string() ?: ""
    }
}
