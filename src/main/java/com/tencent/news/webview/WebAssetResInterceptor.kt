/*
 * Registered as the ResInterceptor service, it answers each asset path by wrapping that single
 * path in a MultiSequenceInputStream with true.
 */
package com.tencent.news.webview

import com.tencent.news.newsdetail.resources.ResInterceptor
import com.tencent.news.qnrouter.annotation.Service
import java.io.InputStream

private const val TAG = "WebAssetResInterceptor"

@Service(service = ResInterceptor::class)
class WebAssetResInterceptor : ResInterceptor {

    override fun intercept(assetPath: String): InputStream {
        return MultiSequenceInputStream(listOf(assetPath), true)
    }

}
