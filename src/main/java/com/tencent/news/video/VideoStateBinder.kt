/*
 * Attaches a WindowStateListener to a video view's current display view, or clears it, but only
 * when that display view is a StateObservableView.
 */
package com.tencent.news.video

import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView

object VideoStateBinder {

    @JvmStatic
    fun bindStateObservable(listener: WindowStateListener?, videoView: TVKPlayerVideoView?) {
        val obs = videoView?.currentDisplayView as? StateObservableView
        obs ?: return
        obs.setStateChangeObservable(listener)
    }

    @JvmStatic
    fun unbindStateObservable(videoView: TVKPlayerVideoView?) {
        (videoView?.currentDisplayView as? StateObservableView)?.setStateChangeObservable(null)
        // Runs whenever videoView is non-null, even when its display view is not observable.
        videoView?.releaseSurfaceTexture()
    }
}
