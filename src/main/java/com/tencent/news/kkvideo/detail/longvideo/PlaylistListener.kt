/*
 * Receives the playlist title and subtitle, module groups with a finished flag, and updated
 * playlist ids.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup

interface PlaylistListener {
    fun onPlaylistTitle(title: String?)
    fun onPlaylistSubtitle(text: String?)
    fun onPlaylistModule(m: LongVideoModuleGroup, finished: Boolean)
    fun onPlaylistUpdated(id: String?)
}
