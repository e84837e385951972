/*
 * Checks MMKVUtils: keys never written give defaults, and a stored object reads back equal to what
 * was put.
 */
package com.sylavia.common.utils

import com.sylavia.common.model.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MMKVUtilsTest {
    @Test
    fun storedObjectReadsBackAndUnsetKeysGiveDefaults() {
        val kv = MMKVUtils.get()
        // With nothing stored, an object read gives null and a string read gives "" unless a
        // default is passed. A boolean read gives false.
        assertNull(kv.getObject("user_info", UserInfoModel::class.java))
        assertEquals("", kv.getString("access_token"))
        assertEquals("未知", kv.getString("tracker_order_entrance", "未知"))
        assertFalse(kv.getBoolean("is_vip"))

        kv.putObject("user_info", UserInfoModel("u1", "d1", "1"))
        // Equality here depends on UserInfoModel's equals.
        assertEquals(UserInfoModel("u1", "d1", "1"), kv.getObject("user_info", UserInfoModel::class.java))
    }
}
