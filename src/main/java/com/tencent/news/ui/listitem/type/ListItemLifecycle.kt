package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.Item

/**
 * A part of a list row that ToolsItemExpandViewHolder drives (its header, title and icon
 * controllers): it binds each tool the row shows and hears the row's list and window events.
 * The event callbacks are optional, so a part overrides only those it needs.
 */
interface ListItemLifecycle {
    /**
     * Binds [item] (the tool now shown); [channel] is the list's channel, and [initial] is true for
     * a bind of new data and false for a change of tool by the row's rotation.
     */
    fun bindItem(item: Item, channel: String?, initial: Boolean)

    /** Ends what the part runs (animations, pending loads) when the rotation stops. */
    fun onRelease()

    fun onAttachedToWindow() {}

    fun onDetachedFromWindow() {}

    fun onListShow() {}

    fun onListHide() {}

    /** The list's data or skin changed; the part refreshes what it shows. */
    fun onListDataChanged() {}
}
