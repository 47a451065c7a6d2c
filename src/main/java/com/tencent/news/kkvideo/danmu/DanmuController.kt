/*
 * Declares the danmu controller contract: a DanmuDispatcher that also exposes an optional comment
 * listener, takes item data, loads danmu with an optional callback, and resets.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.news.kkvideo.danmu.model.DanmuListModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.manager.CommentListener
import com.tencent.news.video.danmu.api.DanmuDispatcher

import rx.functions.Action1

interface DanmuController: DanmuDispatcher {
    val commentManager: CommentListener?

    fun setData(item: Item, label: String)

    fun loadDanmu(item: Item?, callback: Action1<DanmuListModel>?)

    fun reset()
}
