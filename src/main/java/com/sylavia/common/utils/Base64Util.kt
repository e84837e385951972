/*
 * Converts files and bitmaps to Base64 text, and Base64 text back to bitmaps, using Android's
 * Base64 with DEFAULT flags, so encoded output contains line breaks and decoding accepts them. The
 * file methods catch and print errors and return null instead of throwing, while bitmapToBase64
 * lets failures reach the caller.
 */
package com.sylavia.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object Base64Util {

    /**
     * 文件转base64字符串
     *
     * @param path 文件路径
     * @return base64字符串
     */
    fun fileToBase64(path: String?): String? {
        // A null or empty path yields null without touching the file system.
        if (path.isNullOrEmpty()) {
            return null
        }
        var base64: String? = null
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(path)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64
    }

    /**
     * Copies the file into memory in 1024-byte chunks, so the size comes from what is actually
     * read; an empty file encodes to an empty string.
     */
    fun fileToBase64(file: File): String? {
        var base64: String? = null
        var inputStream: FileInputStream? = null
        var bufferedInputStream: BufferedInputStream? = null
        var output: BufferedOutputStream? = null
        try {
            inputStream = FileInputStream(file)
            bufferedInputStream = BufferedInputStream(inputStream)
            val outputStream = ByteArrayOutputStream()
            output = BufferedOutputStream(outputStream)
            val buffer = ByteArray(1024)
            var len: Int = bufferedInputStream.read(buffer)
            while (len != -1) {
                output.write(buffer, 0, len)
                len = bufferedInputStream.read(buffer)
            }
            output.flush()
            base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                bufferedInputStream?.close()
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64
    }

    /**
     * bitmap转base64
     *
     * bitmapQuality 图片质量
     */
    fun bitmapToBase64(bitmap: Bitmap, bitmapQuality: Int): String {
        val outputStream =
            ByteArrayOutputStream()
        // PNG is lossless, so the platform ignores bitmapQuality for this format and the output
        // depends only on the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, bitmapQuality, outputStream)
        val byteArray = outputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * base64转bitmap
     *
     * string base64字符串
     */
    fun base64ToBitmap(string: String): Bitmap? {
        // Malformed Base64 throws IllegalArgumentException and is turned into null; bytes that are
        // valid Base64 but not an image also give null, from decodeByteArray.
        return try {
            val bytes = Base64.decode(string, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
