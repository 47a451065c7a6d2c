package com.tencent.news.qnplayer

import com.tencent.news.model.pojo.Item

/**
 * Wraps a news Item; the item can only be replaced inside this class.
 */
class ItemSource(item: Item) : MediaItem<Item>(item) {
    var item = item
        private set

    /**
     * Same as the primary constructor, but also sets a title at once.
     */
    constructor(item: Item, title: String) : this(item) {
        this.title = title
    }

    /**
     * Optional related item; null unless a caller sets it.
     */
    var secondaryItem: Item? = null

    /**
     * Whether the item starts without a user action; the players report it as isAutoPlay.
     */
    var isAutoPlay: Boolean = false

    /**
     * Whether the players turn off the manager's same-vid check for this source.
     */
    var isIgnoreSameVid: Boolean = false
}
