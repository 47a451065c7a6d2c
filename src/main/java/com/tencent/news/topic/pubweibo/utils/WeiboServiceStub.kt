/*
 * Registers a WeiboMarker2 service that adds no behavior of its own.
 */
package com.tencent.news.topic.pubweibo.utils

import com.tencent.news.biz.weibo.api.WeiboMarker2
import com.tencent.news.qnrouter.annotation.Service

@Service
class WeiboServiceStub : WeiboMarker2
