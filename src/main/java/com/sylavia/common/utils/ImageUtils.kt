/*
 * Sizes bitmaps against a 1900-pixel limit. It tests whether a file or bitmap reaches that size,
 * decodes files or byte streams with a sample factor to cut memory, scales bitmaps with a matrix,
 * and encodes files as Base64. The default target height is fixed at 1900, while the default width
 * is derived from the top activity's camera ratio on every access, so any call using the width
 * default needs an activity in front.
 */
package com.sylavia.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import com.blankj.utilcode.util.ActivityUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object ImageUtils {
    const val imgHeight = 1900
    const val imgWidth = 1900
    val dHeight: Int
        get() = imgHeight
    /**
     * For example, a ratio of 2.0 gives 1900 / 2.0 = 950; the result is truncated to an Int.
     */
    val dWidth: Int
        get() = (dHeight / CameraConfigUtils.getRatio(ActivityUtils.getTopActivity()!!)).toInt()

    fun shouldResize(filePath: String): Boolean {
        val imgSize = com.blankj.utilcode.util.ImageUtils.getSize(filePath)
        // Index 0 is the width and index 1 the height; reaching the limit on either side,
        // inclusive, is enough to return true.
        return imgSize[0] >= imgWidth || imgSize[1] >= imgHeight//大于图片大小
    }

    fun shouldResize(bitmap: Bitmap): Boolean {
        return (bitmap.width >= imgWidth || bitmap.height >= imgHeight)
    }

    /**
     * 裁剪根据指定的options裁剪(避免OOM)
     * @param srcPath 文件绝对路径
     * @return 返回一个缩放后的Bitmap
     */
    fun compressByInSampleSize(
        srcPath: String?,
        reqWidth: Int? = null,
        reqHeight: Int? = null
    ): Bitmap? {
        val options = BitmapFactory.Options()
        //true之后decode将会返回null，只把size信息放在options里
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(srcPath, options)
        //重新变为false，此时将会重新根据inSampleSize裁剪图片
        options.inJustDecodeBounds = false
        // The sample size is computed from the bounds read by the first decode, with dWidth x
        // dHeight as the default target.
        options.inSampleSize =
            com.blankj.utilcode.util.ImageUtils.calculateInSampleSize(options, (reqWidth ?: dWidth), reqHeight ?: dHeight)
        return BitmapFactory.decodeFile(srcPath, options)
    }

    /**
     * 裁剪根据指定的options裁剪(避免OOM)
     */
    fun compressByInSampleSize(
        bais: ByteArrayInputStream?,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        val options = BitmapFactory.Options()
        //true之后decode将会返回null，只把size信息放在options里
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(bais, null, options)
        //重新变为false，此时将会重新根据inSampleSize裁剪图片
        options.inJustDecodeBounds = false
        options.inSampleSize = com.blankj.utilcode.util.ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight)
        // 第一次解码已读完流，需回到起点再解码
        bais?.reset()
        return BitmapFactory.decodeStream(bais, null, options)
    }

    /**
     * 使用矩阵将原图按比例缩放，缩放后宽或高可能超出指定的宽高
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int? = null, newHeight: Int? = null): Bitmap {
        val width = bm.width
        val height = bm.height

        val nWidth = newWidth ?: dWidth
        val nHeight = newHeight ?: dHeight

        val widthScale = nWidth.toFloat() / width
        val heightScale = nHeight.toFloat() / height

        // The larger factor is taken so the result covers the target: 4000x3000 scaled toward
        // 1900x950 gives factors 0.475 and 0.317, so 0.475 wins and the output is 1900x1425.
        val scale = widthScale.coerceAtLeast(heightScale)

        val matrix = Matrix()
        matrix.postScale(scale, scale)

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
    }

    /**
     * 将 file 文件转换为 base64 编码
     */
    fun fileToBase64(filePath: String?): String? {
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(File(filePath))
            // The whole file is read in one call sized by available(); Base64.DEFAULT also inserts
            // line breaks into the encoded text.
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            return String(Base64.encode(bytes, Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Every failure yields null, so it is not mistaken for an empty file's encoding.
        return null
    }


    /**
     * Mutable list held by the singleton, so its contents last as long as the process and are
     * shared by every caller.
     */
    var resultPhotoFileArray = ArrayList<String>()

}
