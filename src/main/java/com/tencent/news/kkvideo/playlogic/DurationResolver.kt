/*
 * Looks up a video's duration as a Long, either by id or from an Item.
 */
package com.tencent.news.kkvideo.playlogic

import com.tencent.news.model.pojo.Item

/**
 * 协助获取视频的时长数据
 */
interface DurationResolver {
    /**
     * 根据 id 获取视频时长
     */
    fun getDurationById(id: String?): Long

    fun getDurationByItem(item: Item?): Long
}
