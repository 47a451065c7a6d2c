package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import com.tencent.news.qnplayer.tvk.definition.TvkDefinition
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList

/**
 * A resolution picker fed a TvkDefinitionList that reports picks and fullscreen changes through
 * callbacks. It also takes a video URL with its title and returns a Boolean from onBackPressed.
 */
interface DefinitionAccessory {
    fun setOnFullScreenChange(change: (Boolean) -> Unit)
    fun setFullScreen(fullScreen: Boolean)
    fun setDefinition(list: TvkDefinitionList)
    fun setOnDefinitionChange(change: (TvkDefinition) -> Unit)
    fun setVideoUrl(videoUrl: String, title: String)
    fun onBackPressed(): Boolean
}
