/*
 * Listener that receives the start, stop, cancel and each PushSilentMsgModel of a silent push
 * flow.
 */
package com.tencent.news.user.growth.olympic

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PushSilentCallback {

    fun onStart()

    fun onStop()

    fun onCancel()

    fun onMessage(model : PushSilentMsgModel)
}
