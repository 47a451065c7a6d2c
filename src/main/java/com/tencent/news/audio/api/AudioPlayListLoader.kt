/*
 * Router-exposed contract that loads a channel's audio items and reports success, release or a
 * failure message.
 */
package com.tencent.news.audio.api

import com.tencent.news.model.pojo.Item

@com.tencent.news.qnrouter.annotation.Api
interface AudioPlayListLoader {
    fun loadPlayList(
        channelId: String,
        targetId: String,
        onSuccess: (List<Item>) -> Unit,
        onRelease: () -> Unit,
        onFail: (String) -> Unit
    )
}
