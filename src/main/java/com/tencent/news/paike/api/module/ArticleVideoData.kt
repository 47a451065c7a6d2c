/*
 * Read-only view of an article video task's data that exposes file, cover, tags, orientation and
 * IDs as getters on top of ITaskData.
 */
package com.tencent.news.paike.api.module

import com.tencent.news.videoupload.api.taskdata.ITaskData

interface ArticleVideoData : ITaskData {
    fun getFilePath(): String
    fun getCoverUrl(): String
    fun getTitle(): String
    fun getCateId(): String
    fun getSubCateId(): String
    /**
     * Orientation is an Int, like the isVertical parameter of PaikeTaskApi's create methods.
     */
    fun isVertical(): Int
    fun getMaterialId(): String
    fun getMd5(): String
    fun getVid(): String
    fun getVideoId(): String
    fun getArticleId(): String
}
