/*
 * Base Application that stores itself for getApp, initialises the utility library and starts
 * process lifecycle tracking in onCreate. The config field holds app settings and can be replaced.
 */
package com.rallelin.common

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import com.blankj.utilcode.util.Utils
import config.AppConfig

/**
 * 公共Application：初始化工具类与进程生命周期，保存应用配置
 */
open class CommonApplication : Application() {
    var config = AppConfig()

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
        AppInitializer.getInstance(this).initializeComponent(ProcessLifecycleInitializer::class.java)
    }

    companion object {
        private lateinit var app: CommonApplication

        /**
         * Throws if called before onCreate has set app.
         */
        @JvmStatic
        fun getApp(): CommonApplication = app
    }
}
