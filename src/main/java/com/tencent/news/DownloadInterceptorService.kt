/*
 * Runs each ApkLinkInterceptor in list order and reports the link as intercepted as soon as one
 * handler returns true.
 */
package com.tencent.news

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.AppLifecycleService

/**
 * 通过服务匹配链接，执行对应的 ApkLinkInterceptor
 */
@Service(service = AppLifecycleService::class)
class DownloadInterceptorService : AppLifecycleService {
    /**
     * 默认拦截组件与自定义拦截组件的处理顺序。
     */
    @JvmField
    var handlers: List<ApkLinkInterceptor> = listOf(
        DefaultDownloadInterceptor(),
        ApkLinkInterceptorImpl()
    )

    /**
     * 依序调用所有处理器，任意处理器返回拦截即停止后续处理。
     */
    override fun interceptApkLink(context: Context, info: ApkLinkInfo): Boolean {
        // Handlers after the first one that intercepts are never called, and an empty list yields
        // false.
        handlers.forEach {
            if (it.interceptApkLink(context, info)) {
                return true
            }
        }
        return false
    }
}
