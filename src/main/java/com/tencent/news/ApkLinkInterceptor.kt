package com.tencent.news

import android.content.Context

/**
 * 描述：拦截apk下载链接接口
 */
interface ApkLinkInterceptor {

    /**
     * 是否拦截apk下载
     */
    fun interceptApkLink(context: Context, info: ApkLinkInfo): Boolean

}
