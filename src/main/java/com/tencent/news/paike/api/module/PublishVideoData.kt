/*
 * Properties of a publish video task that mirror the arguments of PaikeTaskApi.createPublishTask,
 * with duration added, on top of ITaskData.
 */
package com.tencent.news.paike.api.module

import com.tencent.news.videoupload.api.taskdata.ITaskData

interface PublishVideoData : ITaskData {
    val filePath: String
    val coverUrl: String
    val title: String
    val description: String
    val cateId: String
    val subCateId: String
    val isVertical: Int
    val thirdCateId: String
    val materialId: String
    val md5: String
    val duration: Long
    val visibleRange: String
}
