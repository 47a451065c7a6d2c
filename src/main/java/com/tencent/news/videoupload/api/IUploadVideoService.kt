package com.tencent.news.videoupload.api

import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle

/**
 * Uploads one local video: fetches a token of tokenType, then uploads filePath as taskType for the
 * user, reporting to lifecycle.
 */
interface IUploadVideoService {
    fun uploadVideo(
        filePath: String,
        title: String,
        uin: String,
        vUid: Long,
        taskType: String,
        tokenType: String,
        lifecycle: SimpleUploadVideoLifecycle
    )
}
