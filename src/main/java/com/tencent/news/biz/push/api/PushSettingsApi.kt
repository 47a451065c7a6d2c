package com.tencent.news.biz.push.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 推送设置API接口
 */
@Api
interface PushSettingsApi {
}
