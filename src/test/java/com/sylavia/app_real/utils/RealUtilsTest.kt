/*
 * Checks three helpers kept in app storage or derived from the screen: the natural-day flag in
 * DateUtils, the stored function entry type in KVFunUtils, and the camera aspect ratio chosen in
 * RealCameraConfigUtils for a given screen size.
 */
package com.sylavia.app_real.utils

import androidx.camera.core.AspectRatio
import com.sylavia.common.enums.FragmentTypeEnum
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class RealUtilsTest {

    @Test
    fun naturalDayTurnsOnlyAfterMidnight() {
        // With nothing saved, the check is true; after saving the current time, it is false for
        // the rest of that day.
        assertTrue(DateUtils.checkEveryNaturalDaySubscript())
        DateUtils.saveEveryNaturalDay("${System.currentTimeMillis()}")
        assertFalse(DateUtils.checkEveryNaturalDaySubscript())
        // 昨天 23:59 保存的，今天就是新的自然日
        val lateYesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59)
        }
        DateUtils.saveEveryNaturalDay("${lateYesterday.timeInMillis}")
        assertTrue(DateUtils.checkEveryNaturalDaySubscript())
    }

    @Test
    fun funEnterTypeDefaultsToTextScan() {
        // With nothing stored the entry type is ONE_CODE; after a put, that value is read back.
        assertEquals(FragmentTypeEnum.ONE_CODE.code, KVFunUtils.getFunEnterType())
        KVFunUtils.putFunEnterType(FragmentTypeEnum.THREE_CODE.code)
        assertEquals(FragmentTypeEnum.THREE_CODE.code, KVFunUtils.getFunEnterType())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun realAspectRatioPicksTheNearest() {
        val app = RuntimeEnvironment.getApplication()
        // 640/360 ≈ 1.78 equals 16/9, so 16:9 is chosen. For 640×480, 1.33 equals 4/3, so 4:3 is
        // chosen.
        assertEquals(AspectRatio.RATIO_16_9, RealCameraConfigUtils.aspectRatio(app))
        RuntimeEnvironment.setQualifiers("w640dp-h480dp")
        assertEquals(AspectRatio.RATIO_4_3, RealCameraConfigUtils.aspectRatio(app))
    }
}
