/*
 * Registers a focus marker service that adds no members of its own.
 */
package com.tencent.news.focus.impl

import com.tencent.news.focus.api.FocusMarkerApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class FocusHelperImpl :FocusMarkerApi {
}
