/*
 * Names where an order was entered from, each with a display label.
 */
package com.sylavia.common.enums

/**
 * 订单入口
 */
enum class OrderEntranceEnum(val orderEntrance: String) {
    MINE("我的页面"),
    MAIN("首页"),
    NEW_PEOPLE_PROCESS("新人流程"),
    SPLASH("启动页面"),
    NULL("未知"),
}
