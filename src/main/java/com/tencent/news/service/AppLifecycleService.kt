package com.tencent.news.service

import com.tencent.news.ApkLinkInterceptor
import com.tencent.news.qnrouter.annotation.Api

/**
 * 应用生命周期服务接口
 */
@Api
interface AppLifecycleService : ApkLinkInterceptor
