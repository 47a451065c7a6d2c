/*
 * Sets the title, half-page, landscape and muted state on a video UI.
 */
package com.tencent.news.video.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoUiController {
    fun setTitle(value: String?)
    fun setHalfPage(value: Boolean)
    fun setLandscape(value: Boolean)
    fun setMuted(value: Boolean)
}
