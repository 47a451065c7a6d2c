/*
 * Routed API to start picture-in-picture playback for a URL or detach it.
 */
package com.tencent.news.live

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PipControl {
    fun detach()
    fun startPip(url: String?)
}
