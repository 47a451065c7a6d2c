/*
 * Player view contract: binds a play click listener, receives playback-state callbacks, and
 * exposes its video view and a possibly null end cover.
 */
package com.tencent.news.subpage.player.api

import android.view.View
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoEndCover

interface VideoPlayerView {
    fun bindPlayListener(listener: View.OnClickListener)
    fun onVideoStart()
    fun onVideoStop()
    fun onVideoPause()
    fun onVideoComplete()
    fun hideCompleteView() {}
    fun getVideoView(): TNVideoView
    /** 该接口可能返回 null */
    fun getCompleteView(): VideoEndCover?
}
