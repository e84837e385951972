package com.sylavia.common.utils

import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object MultipartFileUtils {
    fun filesToMultipartBodyParts(files: List<File>): List<MultipartBody.Part>? {
        // An empty list gives null rather than an empty list, so callers must handle null.
        if (files.isEmpty()) {
            return null
        }
        return files.map { file ->
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            // Every part uses the same field name, so several files arrive as repeated "file"
            // fields.
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        }
    }
    /**
     * 文件转多段数据类
     */
    fun toFilesSingleParts(file: File): MultipartBody.Part {
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name, requestBody)
    }
    fun toRequestBodyText(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaTypeOrNull())
    fun toRequestBodyField(value: String): RequestBody =
        value.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
    fun toRequestBodyForm(value: String): RequestBody =
        value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    fun toRequestBodyJson(value: String): RequestBody =
        value.toRequestBody("application/json".toMediaTypeOrNull())

    fun toImageMultipartList(list: List<LocalMedia>): List<MultipartBody.Part>? {
        val files = list.map { localMedia -> File(localMedia.compressPath) }
        return filesToMultipartBodyParts(files)
    }
}
