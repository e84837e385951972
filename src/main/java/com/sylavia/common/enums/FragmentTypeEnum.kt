package com.sylavia.common.enums

/**
 * 功能类型：用户从哪个功能进入拍照（KVFunUtils 保存其 code）
 */
enum class FragmentTypeEnum(val code: Int) {
    /**
     * 文字扫描
     */
    ONE_CODE(1),
    /**
     * 证件扫描
     */
    TWO_CODE(2),
    /**
     * 拍照翻译
     */
    THREE_CODE(3),
}
