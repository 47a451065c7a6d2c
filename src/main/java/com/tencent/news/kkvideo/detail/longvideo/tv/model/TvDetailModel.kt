/*
 * Declares a data source contract: requestData loads a module group and reports loading changes
 * and the resulting items through DataCallback, while the getters expose related items, match data
 * and intro, and release ends the model's use.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv.model

import com.tencent.news.kkvideo.detail.longvideo.LongVideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup
import com.tencent.news.kkvideo.detail.longvideo.pojo.TvLongVideoMatchData
import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.Item

interface TvDetailModel : LongVideoDataSource {

    fun requestData(moduleGroup: LongVideoModuleGroup, callback: DataCallback)

    interface DataCallback {
        fun onLoadingChanged(isLoading: Boolean)
        fun onDataCompleted(datas: List<Item>)
    }

    fun getRelatedItems(): List<Item>
    fun getMatchDataList(): List<TvLongVideoMatchData>?
    fun getIntro(): Intro?
    fun release()
}
