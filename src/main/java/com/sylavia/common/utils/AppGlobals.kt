/*
 * Keeps one Application reference for the whole process, filled either by direct assignment or
 * lazily by get().
 */
package com.sylavia.common.utils

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("PrivateApi")
object AppGlobals {

    var application: Application? = null

    /**
     * 获取当前app的Application
     *
     * @return Application
     */
    fun get(): Application? {
        if (application == null) {
            try {
                val method = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                // The reflective lookup runs only while the cache is null; on any exception the
                // field stays null, null is returned and the next call tries again.
                application = method.invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }
}
