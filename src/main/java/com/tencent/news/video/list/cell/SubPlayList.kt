/*
 * Gives a nullable PlayQueue of items and whether the sub-list shows; CellView.getSubPlayList
 * returns it.
 */
package com.tencent.news.video.list.cell

import com.tencent.news.kkvideo.playlist.PlayQueue
import com.tencent.news.model.pojo.Item

interface SubPlayList {
    fun getPlayList(): PlayQueue<Item>?
    /**
     * 当前子列表是否显示中
     */
    fun isSubListShow(): Boolean
}
