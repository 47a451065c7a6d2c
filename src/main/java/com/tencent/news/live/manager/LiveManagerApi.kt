package com.tencent.news.live.manager

import com.tencent.news.qnrouter.annotation.Api

/**
 * 直播功能的入口服务
 */

@Api
interface LiveManagerApi
