/*
 * Lets a playing cell report whether its finished layout is showing and whether it is a one-shot
 * ad.
 */
package com.tencent.news.kkvideo.videotab

interface VideoTabPlayable {
    fun isVideoFinishedLayoutShowing(): Boolean
    val isOneShotAd: Boolean
}
