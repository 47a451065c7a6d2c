/*
 * A second @Service implementing PushDebugApi, also bodiless and relying on interface defaults.
 */
package com.tencent.news.ui.pushguide.impl

import com.tencent.news.biz.push.api.PushDebugApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class PushGuideServiceFourth : PushDebugApi
