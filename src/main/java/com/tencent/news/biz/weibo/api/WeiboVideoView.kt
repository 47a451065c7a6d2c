/*
 * Extends the widget VideoPlayer; the kkvideo VideoPlayer is imported as VideoPageLogic so both
 * names can be used in one file.
 */
package com.tencent.news.biz.weibo.api

import android.view.View
import com.tencent.news.kkvideo.VideoPlayer as VideoPageLogic
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.VideoPlayer

interface WeiboVideoView : VideoPlayer {
    fun attach(weiboItem: Item?, item: Item?): VideoPlayer?
    fun getView(): View

    val videoPageLogic: VideoPageLogic?
}
