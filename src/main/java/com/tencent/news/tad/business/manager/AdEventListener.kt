/*
 * Callbacks for ad events and errors, each tagged with a source string.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告事件监听
 */
@Api
interface AdEventListener {
    fun onAdEvent(source: String)
    fun onAdError(source: String)
    fun onAdClear()
    fun onAdData(extra: Any?)
    fun onSearchClick()
}
