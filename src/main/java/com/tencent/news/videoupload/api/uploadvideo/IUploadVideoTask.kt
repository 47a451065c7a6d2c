/*
 * Upload-video task over UploadVideoTaskData that can report whether the upload has finished.
 */
package com.tencent.news.videoupload.api.uploadvideo

import com.tencent.news.videoupload.api.task.ITask

interface IUploadVideoTask : ITask<UploadVideoTaskData> {

    /**
     * 判断视频是否已上传完成
     * @return true：上传完成
     */
    fun hasUploadFinish(): Boolean
}
