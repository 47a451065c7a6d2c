/*
 * Holds per-season data keyed by string in insertion order, plus the header title; clear empties
 * both.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip.model

import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonData

class SeasonStore {

    /**
     * 各季数据
     */
    val seasonMap: LinkedHashMap<String, SeasonData> = linkedMapOf()

    /**
     * 往期节目标题
     */
    var seasonTitle: String? = ""
        get() = field

    fun clear() {
        seasonMap.clear()
        seasonTitle = ""
    }
}
