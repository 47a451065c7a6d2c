/*
 * Uploads a long video through the simple upload task, reusing a token already held instead of
 * fetching one again, and logging entry into each step.
 */
package com.tencent.news.pubvideo

import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle
import com.tencent.news.videoupload.uploadvideo.SimpleUploadVideoTask
import com.tencent.news.videoupload.uploadvideo.SimpleUploadVideoTaskData

class LongVideoUploadTask(
    data: SimpleUploadVideoTaskData,
    callback: SimpleUploadVideoLifecycle
) : SimpleUploadVideoTask(data, callback) {

    // 已拿到 token 时直接上传，否则先获取 token
    override fun start() {
        // onStart is reported before either branch, so it fires once per start whether or not a
        // token is needed.
        callback.onStart()
        if (tokenTask.hasGotToken()) {
            startUploadTask()
        } else {
            startTokenTask()
        }
    }

    override fun startTokenTask() {
        VideoUploadHelper.log("enter startTokenTask")
        super.startTokenTask()
    }

    override fun startUploadTask() {
        VideoUploadHelper.log("enter startUploadTask")
        super.startUploadTask()
    }
}
