/*
 * onCreate sets the static instance and context before any library setup. Code that reads
 * CommonApplication.context, such as PayWebViewActivity.launch, therefore works only once the
 * application has been created.
 */
package com.sylavia.common

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.sylavia.common.config.ISystemConfig
import com.sylavia.common.config.SystemConfig
import com.tencent.mmkv.MMKV

/**
 * 应用入口：保存全局 context 与配置，初始化后续代码直接使用的库（MMKV、utilcode）。
 * 广告 SDK 与数据统计在用户同意隐私协议后由启动页初始化。
 */
class CommonApplication : Application() {

    /**
     * 系统配置：渠道、是否沙盒环境、服务器地址
     */
    val appConfig: ISystemConfig = SystemConfig()

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        // MMKVUtils 读写前必须初始化
        MMKV.initialize(this)
        // ActivityUtils.getTopActivity、ToastUtils 等依赖 Application 及页面生命周期
        Utils.init(this)
    }

    companion object {
        /**
         * Public to read and private to write. Because the property is lateinit, reading it before
         * onCreate throws.
         */
        lateinit var context: Context
            private set

        lateinit var instance: CommonApplication
            private set
    }
}
