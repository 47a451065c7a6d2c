/*
 * A @Service implementing PushSettingsApi with no body, so interface defaults apply.
 */
package com.tencent.news.ui.pushguide.impl

import com.tencent.news.biz.push.api.PushSettingsApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class PushGuideServiceAlt : PushSettingsApi
