package com.tencent.news.tad.business.wechat

import com.tencent.news.qnrouter.annotation.Api

/**
 * 微信业务占位 Api。
 */
@Api
interface WechatAdPlaceholderApi
