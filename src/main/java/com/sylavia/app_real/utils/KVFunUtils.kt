package com.sylavia.app_real.utils

import com.sylavia.common.enums.FragmentTypeEnum
import com.sylavia.common.utils.MMKVUtils

/**
 * 功能描述：从什么功能进入的
 */
object KVFunUtils {

    /**
     * [putFunEnterType]保存下用户从什么功能进入的拍照
     */
    fun putFunEnterType(funEnterType: Int) {
        // Only one entry type is kept; each call replaces the last.
        MMKVUtils.get().putInt("funEnterType", funEnterType)
    }

    /**
     * [getFunEnterType]获取是从什么流程进入的拍照
     */
    fun getFunEnterType(): Int {
        // Falls back to ONE_CODE's code when nothing was saved.
        return MMKVUtils.get().getInt("funEnterType", FragmentTypeEnum.ONE_CODE.code)
    }

}
