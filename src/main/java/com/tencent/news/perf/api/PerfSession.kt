package com.tencent.news.perf.api

/**
 * 上报 Session
 */
interface PerfSession {

    /**
     * 结束本 session
     */
    fun finish()
}
