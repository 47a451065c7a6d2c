/*
 * Contract for controller parts that attach to a VideoControllerView and follow a
 * VideoPlayerControls host through bind, unbind, update and a nullable set.
 */
package com.tencent.news.video.view.controllerview

import com.tencent.news.video.VideoPlayerControls

interface VideoHostListener : ControllerAttachable {
    fun bindHost(videoPlayerControls: VideoPlayerControls)

    fun unbindHost(videoPlayerControls: VideoPlayerControls)

    fun updateHost(videoPlayerControls: VideoPlayerControls)

    fun setHost(videoPlayerControls: VideoPlayerControls?)
}
