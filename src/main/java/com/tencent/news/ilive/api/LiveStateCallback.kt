/*
 * Declares an Api-annotated callback interface with one no-argument onLiveEvent hook.
 */
package com.tencent.news.ilive.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface LiveStateCallback {

    /**
     * 直播流事件回调
     */
    fun onLiveEvent()

}
