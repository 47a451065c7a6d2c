/*
 * Callback contract for a simple video upload: a required start hook, optional stop and progress
 * hooks that do nothing by default, and token-failure, upload-failure or success results.
 */
package com.tencent.news.videoupload.api.simpleupload

import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult

/**
 * desc: 简易的视频上传生命周期接口，成功返回上传结果，失败拿到错误码
 */
interface SimpleUploadVideoLifecycle {
    fun onStart()
    fun onStop() {}

    /**
     * 上传进度回调
     */
    fun onUploadProgress(progress: Int, info: UploadProgressInfo? = null) {}

    /**
     * 获取token失败
     */
    fun onGetTokenFail(msg: String, code: Int)

    /**
     * 上传失败
     */
    fun onUploadFail(msg: String, code: Int)

    /**
     * 上传成功
     */
    fun onSuccess(result: UploadVideoResult)
}
