/*
 * A @Service implementing PushDebugApi with no body, so interface defaults apply.
 */
package com.tencent.news.ui.pushguide.impl

import com.tencent.news.biz.push.api.PushDebugApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class PushGuideServiceDefault : PushDebugApi
