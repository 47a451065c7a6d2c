/*
 * Decides whether an APK download link is blocked by asking the ApkLinkPolicy service about its
 * download URL; if that service is absent, the link is not blocked.
 */
package com.tencent.news

import android.content.Context
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.service.ApkLinkPolicy

/**
 * 描述：拦截apk下载链接
 */
class ApkLinkInterceptorImpl : ApkLinkInterceptor {

    override fun interceptApkLink(context: Context, info: ApkLinkInfo): Boolean {
        val service = Services.get(ApkLinkPolicy::class.java)
        return service?.isForbidOpenApkLink(context, info.downloadUrl) ?: false
    }

}
