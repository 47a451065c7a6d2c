/*
 * Supplies the network library's timing values, each passed through pickTimeout.
 */
package com.tencent.news.http

/**
 * 读取网络超时配置
 */
class NetTimeoutProvider : com.tencent.renews.network.TimeProvider {

    override fun getRequestTimeout(): Long {
        return pickTimeout(readTimeout)
    }

    override fun getRetryDelay(): Long {
        return pickTimeout(connectTimeout)
    }

    override fun getCacheExpiry(): Long {
        return pickTimeout(writeTimeout)
    }

    /**
     * A zero or negative configured value falls back, so 0 gives 15000, while 8000 stays 8000.
     */
    fun pickTimeout(configured: Long, fallback: Long = 15_000): Long {
        return if (configured <= 0) fallback else configured
    }
}
