/*
 * Monitor contract: init at app start; the status getter defaults to an empty string and the
 * setter ignores writes.
 */
package com.tencent.news.perf.api

import android.app.Application
import com.tencent.news.qnrouter.annotation.Api

/**
 * 性能监控
 */
@Api
interface PerfMonitor {

    /**
     * App 初始化时调用
     */
    fun init(application: Application)


    /**
     * 当前状态
     */
    fun getStatus(): String = ""

    fun setStatus(status: String) {}
}
