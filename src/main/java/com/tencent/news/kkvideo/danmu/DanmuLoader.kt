package com.tencent.news.kkvideo.danmu

import com.tencent.news.kkvideo.danmu.model.DanmuListModel
import com.tencent.news.model.pojo.Item

/**
 * 弹幕加载服务
 */
interface DanmuLoader {
    /**
     * 加载弹幕
     *
     * @param item 新闻
     * @param callback 加载完成后的回调
     */
    fun load(reverse: Boolean, item: Item?, gid: String?, callback: (DanmuListModel) -> Unit)

    /**
     * Stops the current load started by load().
     */
    fun cancel()
}
