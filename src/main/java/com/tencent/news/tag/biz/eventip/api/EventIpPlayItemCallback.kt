package com.tencent.news.tag.biz.eventip.api

import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.model.pojo.Item

/**
 * Told about the play list of an event IP page: which item is selected for playing, which item
 * the list moved to, and when playing has finished. Each listener overrides what it follows.
 */
interface EventIpPlayItemCallback : PlaylistListener<Item> {
    fun onPlayItemSelected(item: Item) {
    }

    override fun onItemChanged(index: Int, item: Item, playing: Boolean) {
    }

    override fun onFinished() {
    }

    /**
     * An item of the play list was bound at position (preload: bound ahead of being shown).
     */
    fun bindItem(position: Int, item: Item, preload: Boolean) {
    }
}
