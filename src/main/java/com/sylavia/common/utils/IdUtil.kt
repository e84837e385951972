/*
 * Derives a device identifier by joining ANDROID_ID, the build serial and a UUID built from build
 * properties, then hashing the joined text with SHA-1 into uppercase hex. Each source is read in
 * its own try block and becomes an empty string on failure, so a missing source is left out rather
 * than stopping the whole call. When nothing is gathered or hashing yields no bytes, ID falls back
 * to the raw dashed UUID, which can itself be empty.
 */
package com.sylavia.common.utils

import android.os.Build
import android.provider.Settings
import com.sylavia.common.CommonApplication
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

object IdUtil {
    /**
     * Parts are joined as androidId|serial|uuid with empty ones skipped, so with only androidId
     * "a1" present the hashed text is "a1|"; a successful result is 40 hex characters.
     */
    val ID: String
        get() {
            val androidId = this.androidId
            val serial = SERIAL
            val uuid = deviceUUID.replace("-", "")
            val sb = StringBuilder()
            if (androidId.isNotEmpty()) {
                sb.append(androidId).append("|")
            }
            if (!serial.isNullOrEmpty()) {
                sb.append(serial).append("|")
            }
            if (uuid.isNotEmpty()) {
                sb.append(uuid)
            }
            if (sb.isNotEmpty()) {
                try {
                    // 转换成hash(哈希)
                    val hash = bytesToHex(getHashByString(sb.toString()))
                    if (hash.isNotEmpty()) {
                        return hash
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return deviceUUID
        }
    private val androidId: String
        get() = try {
            Settings.Secure.getString(CommonApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    private val SERIAL: String?
        get() = try {
            Build.SERIAL
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    // 由各项设备信息的末位字符与 ANDROID_ID 生成 UUID
    private val deviceUUID: String
        get() = try {
            // Takes the last character of most build fields, plus the whole Build.ID and the
            // package name; an empty field makes substring throw, which lands in the catch and
            // gives an empty string.
            val m_szDevIDShort =
                 Build.BRAND.substring(Build.BRAND.length - 1) + Build.CPU_ABI.substring(Build.CPU_ABI.length - 1) + Build.DEVICE.substring(Build.DEVICE.length - 1) + Build
                    .DISPLAY.substring(Build.DISPLAY.length - 1) + Build.HOST.substring(Build.HOST.length - 1) + Build
                    .ID + Build.MANUFACTURER.substring(Build.MANUFACTURER.length - 1) + Build
                    .MODEL.substring(Build.MODEL.length - 1) + Build
                    .PRODUCT.substring(Build.PRODUCT.length - 1) + Build.TAGS.substring(Build.TAGS.length - 1) + Build.TYPE.substring(
                    Build.TYPE.length - 1
                ) + Build.USER.substring(Build.USER.length - 1) + "." + AppGlobals.get()?.packageName
            val m_szAndroidID =
                Settings.Secure.getString(AppGlobals.get()!!.contentResolver, Settings.Secure.ANDROID_ID)
            // Each 32-bit hashCode is sign-extended to a Long, so a negative hash fills the upper
            // half with ones, while a hash of 5 gives most-significant bits 0x0000000000000005.
            val m_szUniqueID = UUID(
                m_szDevIDShort.hashCode().toLong(),
                m_szAndroidID.hashCode().toLong()
            )
            m_szUniqueID.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    private fun getHashByString(info: String): ByteArray {
        return try {
            val messageDigest = MessageDigest.getInstance("SHA1")
            messageDigest.reset()
            messageDigest.update(info.toByteArray(charset("UTF-8")))
            messageDigest.digest()
        } catch (e: Exception) {
            "".toByteArray()
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        var tmp: String
        for (b in bytes) {
            // Masking with 0xFF maps a signed byte such as -1 to 255, giving "ff"; values below 16
            // get a leading zero so every byte takes exactly two characters.
            tmp = Integer.toHexString(b.toInt() and 0xFF)
            if (tmp.length == 1) {
                sb.append("0")
            }
            sb.append(tmp)
        }
        return sb.toString().uppercase(Locale.CHINA)
    }

}
