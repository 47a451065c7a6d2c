/*
 * Exposes a page's episode items and a nullable season loader for play info.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader
import com.tencent.news.model.pojo.Item

interface LongVideoDataSource {
    val episodes: List<Item>

    fun getPlayInfo(): IpSeasonLoader?
}
