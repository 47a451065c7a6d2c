package com.tencent.news.paike.api.module

import com.tencent.news.videoupload.api.taskdata.ITaskData

/**
 * Mirrors the createPublishTask arguments, plus the video duration in getDuration.
 */
interface PublishVideoData : ITaskData {
    fun getFilePath(): String
    fun getCoverUrl(): String
    fun getTitle(): String
    fun getDescription(): String
    fun getCateId(): String
    fun getSubCateId(): String
    fun isVertical(): Int
    fun getThirdCateId(): String
    fun getMaterialId(): String
    fun getMd5(): String
    fun getDuration(): Long
    fun getVisibleRange(): String
}
