package com.sylavia.app_real.utils

import com.sylavia.common.utils.MMKVUtils
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    /**
     * @return 返回保存的自然日
     */
    private fun getEveryNaturalDay(): String {
        return MMKVUtils.get().getString("everyDaySubscript", "")
    }

    /**
     * @param time 保存自然日的时间戳
     */
    fun saveEveryNaturalDay(time: String) {
        MMKVUtils.get().putString("everyDaySubscript", time)
    }

    /**
     * 检查当前日期与保存的标示的日期
     */
     fun checkEveryNaturalDaySubscript(): Boolean {
        // With nothing saved, the result stays true.
        val everyNaturalDay = getEveryNaturalDay()
        var isDay = true
        if (everyNaturalDay.isNotEmpty()) {
            // Dates are formatted in the default time zone, so the day boundary is local midnight.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = Date(System.currentTimeMillis())
            //当前时间时间戳 Date(System.currentTimeMillis()) == new Date()
            val every = Date(everyNaturalDay.toLong())
            //保存时间的时间戳
            val sCurrentTime = sdf.format(date) //当前时间字符串
            val sEveryTime = sdf.format(every) //保存时间字符串
            // Both dates are cut to midnight, so only the day counts: saved at 23:50 yesterday,
            // now 00:10, gives true; the same day or an earlier one gives false.
            if (sdf.parse(sCurrentTime).time <= sdf.parse(sEveryTime).time) {
                isDay = false
            }
        }

        return isDay
    }
}
