/*
 * Contract for a full-screen video pager: show it with a playlist and channels, hide it, advance
 * one page, and receive playback progress.
 */
package com.tencent.news.video.fullscreen

import com.tencent.news.video.playlist.PlaylistItemCallback
import com.tencent.news.video.videoprogress.PlayProgressListener

interface FullScreenContract : PlayProgressListener {
    fun show(playlist: PlaylistItemCallback?, channelId: String?, referChannel: String?)
    fun hide()
    fun playNextPage()
}
