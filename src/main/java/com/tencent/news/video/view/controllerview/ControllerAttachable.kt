/*
 * Contract for components that hook themselves onto a VideoControllerView.
 */
package com.tencent.news.video.view.controllerview

interface ControllerAttachable {
    fun attachTo(videoControllerView: VideoControllerView)
}
