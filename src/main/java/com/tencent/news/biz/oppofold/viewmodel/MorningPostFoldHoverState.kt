/*
 * Holds the screen state: the playlist, page data, playing item, current tag and channel list.
 * playingItem defaults to the current item PlayListManager reports when the state is created, and
 * every other field starts null.
 */
package com.tencent.news.biz.oppofold.viewmodel

import com.airbnb.mvrx.MavericksState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem

data class MorningPostFoldHoverState(
    /**
     * 播放列表
     */
    val playItems: List<Item>? = null,
    /**
     * 当前页数据实体
     */
    val pageData: PageData? = null,
    /**
     * 当前正在播放的条目
     */
    val playingItem: Item? = PlayListManager.getInstance().findCurrentItem(),
    /**
     * 当前标签实体
     */
    val curTagItem: TagInfoItem? = null,
    /**
     * 电台频道列表
     */
    val channelList: List<TagInfoItem>? = null
) : MavericksState
