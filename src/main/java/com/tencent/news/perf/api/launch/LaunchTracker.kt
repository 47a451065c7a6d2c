package com.tencent.news.perf.api.launch

/**
 * 启动相关的数据上报
 */
interface LaunchTracker {

    /**
     * 上报Scheme启动
     */
    fun reportColdLaunch(tag: LaunchTag)


    /**
     * 上报应用完全启动
     */
    fun reportAppFullLaunch()


    /**
     * 记录一个打点的开始
     */
    fun spanStart(spanName: String, extra: String? = null)


    /**
     * 记录一个打点的结束
     */
    fun spanEnd(spanName: String)
}
