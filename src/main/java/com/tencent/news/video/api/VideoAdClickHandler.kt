/*
 * Handles an ad click for an item, channel and ad position.
 */
package com.tencent.news.video.api

import com.tencent.news.model.pojo.Item

interface VideoAdClickHandler {
    fun handleAdClick(item: Item, channelId: String, advPos: Int, onDismiss: (() -> Unit)?): Boolean
}
