/*
 * Reports whether a feature is on overall or for a string key.
 */
package com.tencent.news.video.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoFeatureSwitch {
    fun isEnabled(): Boolean
    fun isEnabledFor(key: String): Boolean
}
