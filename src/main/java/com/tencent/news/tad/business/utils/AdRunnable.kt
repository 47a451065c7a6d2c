package com.tencent.news.tad.business.utils

/**
 * 广告可运行任务的标记接口。
 */
interface AdRunnable : Runnable {
    /**
     * 任务运行入口，默认空实现。
     */
    override fun run() {}
}
