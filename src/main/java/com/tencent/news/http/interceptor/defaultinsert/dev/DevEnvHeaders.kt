/*
 * Each header is added only when its ServerConfig value is non-empty, so either header can appear
 * without the other.
 */
package com.tencent.news.http.interceptor.defaultinsert.dev

import com.tencent.news.shareprefrence.ServerConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * 调试模式下，在请求里加上测试环境相关的头部。
 */
object DevEnvHeaders {
    fun addDevHeaders(builder: TNRequestBuilder<Any>) {
        // Release builds return before ServerConfig is read, which leaves the builder untouched.
        if (!AppUtil.isDebugMode()) return

        if (!StringUtil.isEmpty(ServerConfig.getEnvName())) {
            builder.addHeaders("env-name", ServerConfig.getEnvName())
        }
        if (!StringUtil.isEmpty(ServerConfig.getRequestDomain())) {
            builder.addHeaders(
                "Request-Domain", ServerConfig.getRequestDomain()
            )
        }
    }
}
