/*
 * Reports half-page, hidden-title and transparent-background support, and exits full screen.
 */
package com.tencent.news.video.api

interface VideoPlayerControls {
    fun supportHalfPage(): Boolean
    fun isHideTitle(): Boolean
    fun isTransparentBg(): Boolean
    fun quitFullScreen()
}
