package com.tencent.news.biz.push.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 推送通知API接口
 */
@Api
interface PushNotifyApi {
}
