/*
 * OkHttp interceptor that repeats a request after an IOException, sleeping on the calling thread
 * for longer before each retry.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.util.DiagLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * IO失败时重试，每次等待时间按已重试次数线性增加，累计失败[maxRetries]次后抛出
 */
internal class RetryInterceptor(private val maxRetries: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retryCount = 0
        while (true) {
            if (retryCount > 0) {
                // Waits 5 s before the first retry and 10 s before the second; with maxRetries 3
                // the request is tried three times, then the last IOException is thrown.
                val ms = retryCount * 5000L
                DiagLogger.info("tddiag.retry", "retry $retryCount for ${request.url} in ${ms}ms")
                Thread.sleep(ms)
            }
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                retryCount++
                if (retryCount >= maxRetries) throw e
            }
        }
    }
}
