package com.sylavia.common.utils

object ViewClickDelay {

    /**
     * This is one shared slot for the whole app, holding only the last clicked View's hashCode.
     */
    var hash: Int = 0

    var lastClickTime: Long = 0

    /**
     * This is the debounce window in milliseconds used by View.clicks.
     */
    var SPACE_TIME: Long = 300L

}
