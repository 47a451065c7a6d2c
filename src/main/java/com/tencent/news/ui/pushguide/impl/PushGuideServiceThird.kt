/*
 * A @Service implementing PushNotifyApi with no body, so interface defaults apply.
 */
package com.tencent.news.ui.pushguide.impl

import com.tencent.news.biz.push.api.PushNotifyApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class PushGuideServiceThird : PushNotifyApi
