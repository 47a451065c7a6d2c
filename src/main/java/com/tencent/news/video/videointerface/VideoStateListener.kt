/*
 * Declares one callback that receives two full-screen flags on each state change.
 */
package com.tencent.news.video.videointerface

interface VideoStateListener {
    fun onStateChanged(isFullScreenState: Boolean, isRealFullScreen: Boolean)
}
