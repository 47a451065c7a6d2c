package com.tencent.news.biz.push.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 推送状态API接口
 */
@Api
interface PushStatusApi {
}
