package com.tencent.news.ui.listitem

import com.tencent.news.widget.VideoPlayer

/**
 * A list's item host that plays videos inside its rows: it hands out the player, so that a row can
 * ask whether its own item is the one playing (VideoCoverListItem keeps its title hidden then).
 */
interface VideoPlayOperatorHandler {
    /**
     * The list's player, or null while the list has none.
     */
    fun getPlayLogic(): VideoPlayer?
}
