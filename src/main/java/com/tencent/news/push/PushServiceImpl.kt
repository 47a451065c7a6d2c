/*
 * Empty PushGuideApi implementation, registered through @Service under PushGuideApi.
 */
package com.tencent.news.push

import com.tencent.news.biz.push.api.PushGuideApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = PushGuideApi::class)
class PushServiceImpl : PushGuideApi
