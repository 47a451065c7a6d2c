/*
 * Router API through which native code pushes a named event to Hippy.
 */
package com.tencent.news.hippy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyEventSender {

    /**
     * 向hippy,sendEvent事件
     */
    fun sendEvent(eventName: String)
}
