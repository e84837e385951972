/*
 * Saves bitmaps as JPEG files under a pic folder in the app's external files directory, publishes
 * images to the gallery, and corrects camera photos for EXIF rotation, front-camera mirroring and
 * screen shape. Both save methods take their path from getPictureFileAddress before writing, and
 * dealWithPath chains an optional resize into the callback save. Callbacks run on the caller's
 * thread except in saveAlbum, which reports from a background thread. pictureDegree builds the
 * matrix that handlerMirrorImage applies while cropping.
 */
package com.sylavia.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore

import com.blankj.utilcode.util.ActivityUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {

    /**
     * Resolved once, when the object is first used, from whichever activity is on top at that
     * moment; later calls reuse the same folder.
     */
    private val picturePath = ActivityUtils.getTopActivity()?.getExternalFilesDir(null).toString() + "/pic"

    /**
     * 生成文件名称
     */
    private fun generateFileName(): String {
        // Names have one-millisecond resolution (24-hour clock), so pictures saved one after another differ.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        val date = Date()
        return "img_${dateFormat.format(date)}.jpg"
    }

    /**
     * 获取图片保存地址
     */
    fun getPictureFileAddress(): String {
        // Only the folder is created here; the returned image file itself does not exist yet.
        val file = File(picturePath)
        if (!file.exists()) {
            file.mkdirs()
        }

        return "$picturePath/" + generateFileName()
    }

    /**
     * 保存图片到本地
     */
    fun saveBitmap(
        bitmap: Bitmap,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        val currentAddress = getPictureFileAddress()
        // If the file cannot be created, a toast is shown and error is invoked.
        val exists = com.blankj.utilcode.util.FileUtils.createOrExistsFile(currentAddress)
        if (!exists) {
            com.blankj.utilcode.util.ToastUtils.showLong("图片生成失败")
            error("图片生成失败")
        } else {
            // Writes at JPEG quality 100 and calls success with the new path; an IOException goes
            // to error with its message, or an empty string when there is none.
            try {
                FileOutputStream(currentAddress).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                }
                success(currentAddress)
            } catch (e: IOException) {
                e.printStackTrace()
                error(e.message ?: "")
            }
        }
    }

    /**
     * Returns the path, or an empty string when the file cannot be created or writing throws
     * IOException.
     */
    fun saveBitmap(bitmap: Bitmap): String {
        // Same steps as the callback variant but at JPEG quality 80, reporting through the return
        // value.
        val currentAddress = getPictureFileAddress()
        val exists = com.blankj.utilcode.util.FileUtils.createOrExistsFile(currentAddress)
        if (!exists) {
            com.blankj.utilcode.util.ToastUtils.showLong("图片生成失败")
            return ""
        } else {
            try {
                FileOutputStream(currentAddress).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                    stream.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
        }
        return currentAddress
    }

    fun upGallery(context: Context, filePath: String) {
        LogUtil.e("upGallery")
        // Asks the media scanner to index the file so gallery apps can see it; the file must
        // already be written.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri: Uri = Uri.fromFile(File(filePath))
        intent.data = contentUri
        context.sendBroadcast(intent)
    }

    /**
     * The single callback gets a message in every outcome (missing file, success or failure), so
     * callers cannot tell them apart by which lambda runs.
     */
    fun insertMediaPic(context: Context,filePath: String,success: (String) -> Unit){
        val file = File(filePath)
        if (!file.exists()) {
            success("文件不存在")
            return
        }
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null)
            success("保存成功")
        }catch (e: Exception){
            e.printStackTrace()
            success(e.message.toString())
        }
    }

    /**
     * 保存图片到相册
     */
    fun saveAlbum(bitmap: Bitmap, success: (String) -> Unit, error: (String) -> Unit) {
        try {
            // Saving happens on a new thread, so success and error are invoked off the main thread
            // and any UI work inside them must be posted back.
            val t: Thread = object : Thread() {
                override fun run() {
                    if (com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
                        success("保存成功")
                    } else {
                        error("保存失败")
                    }
                }
            }
            t.start()
        } catch (e: IOException) {
            e.printStackTrace()
            error(e.message ?: "")

        }
    }

    /**
     * 翻转matrix
     */
    fun pictureDegree(imgPath: String, front: Boolean): Matrix {
        // Rotation follows the EXIF orientation tag; a missing tag (-1) or any other value,
        // including the flipped orientations, leaves the rotation at 0.
        val matrix = Matrix()
        try {
            val exifInterface = ExifInterface(imgPath)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            var rotate = 0
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
            }
            matrix.postRotate(rotate.toFloat())
            // The flip is applied after the rotation, mirroring the already rotated image
            // horizontally.
            if (front){
                //前置摄像头拍出的照片是镜像的
                matrix.postScale(-1f,1f)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return matrix
    }

    /**
     * 处理镜像问题
     */
    fun handlerMirrorImage(context: Context, imgPath: String, front: Boolean): Bitmap {
        // The file must decode to a bitmap; the crop below is in the source bitmap's coordinates,
        // and the matrix is applied to the cropped region.
        val mirrorBitmap = BitmapFactory.decodeFile(imgPath)
        LogUtil.e("width:" + mirrorBitmap.width + "--->height:" + mirrorBitmap.height)
        val matrix = pictureDegree(imgPath, front)
        val ratio = mirrorBitmap.height * 1.0 / mirrorBitmap.width
        val previewRatio = context.resources.displayMetrics.heightPixels * 1.0 / context.resources.displayMetrics.widthPixels
        // A picture taller than the screen is centre-cropped to the screen's height/width ratio;
        // for example a 1000x3000 image on a 1080x2400 screen (2.22) keeps 2222 rows starting at
        // row 389. Otherwise the whole image is kept.
        return if (ratio > previewRatio) {
            val bitmapHeight = (mirrorBitmap.width * previewRatio).toInt()
                Bitmap.createBitmap(
                    mirrorBitmap,
                    0,
                    (mirrorBitmap.height - bitmapHeight) shr 1,
                    mirrorBitmap.width,
                    bitmapHeight,
                    matrix,
                    true
                )

        } else {
                Bitmap.createBitmap(
                    mirrorBitmap,
                    0,
                    0,
                    mirrorBitmap.width,
                    mirrorBitmap.height,
                    matrix,
                    true
                )

        }
    }

    fun dealWithPath(filePath: String, success: (String) -> Unit) {
        // A picture that needs no resize is handed on as it is.
        if (ImageUtils.shouldResize(filePath)) {
            // If resizing fails, a toast is shown and success is never called.
            val resized = ImageUtils.compressByInSampleSize(filePath)
            if (resized == null) {
                ToastUtils.showToast("图片生成出错")
                return
            }

            // The resized bitmap is written as a new file, and success gets that new path rather
            // than the original one.
            saveBitmap(resized, success) { error ->
                    ToastUtils.showToast(error)
            }
        } else {
            success(filePath)
        }
    }
}
