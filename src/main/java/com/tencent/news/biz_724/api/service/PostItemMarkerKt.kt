package com.tencent.news.biz_724.api.service

import com.tencent.news.model.pojo.Item

/**
 * Mark the first and last item in the list with extra data flags.
 */
fun markBoundaryItems(items: List<Item>) {

    // An empty list gets no flags; a one-item list gets both the first and last flag on the same
    // item.
    items.firstOrNull()?.putExtraData("post_is_first_item_in_list", true)

    items.lastOrNull()?.putExtraData("post_is_last_item_in_list", true)
}

fun setAudioSessionInfo(item: Item, value: String) {
    item.putExtraData("post_audio_play_session_info", value)
}
