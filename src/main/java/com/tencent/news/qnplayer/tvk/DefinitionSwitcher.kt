/*
 * Adds a player behavior that switches playback definition using the given media info.
 */
package com.tencent.news.qnplayer.tvk

import com.tencent.news.qnplayer.MediaInfo
import com.tencent.news.qnplayer.presenter.behavior.Behavior

interface DefinitionSwitcher : Behavior {
    fun switchDefinition(info: MediaInfo)
}
