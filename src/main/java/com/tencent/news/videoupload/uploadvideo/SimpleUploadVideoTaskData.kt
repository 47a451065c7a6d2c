/*
 * Holds the caller's upload parameters plus the request and result objects that
 * SimpleUploadVideoTask shares with its token and upload sub-tasks.
 */
package com.tencent.news.videoupload.uploadvideo

import com.tencent.news.videoupload.api.gettoken.GetTokenResult
import com.tencent.news.videoupload.api.gettoken.GetTokenTaskData
import com.tencent.news.videoupload.api.taskdata.TaskData
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoTaskData

class SimpleUploadVideoTaskData: TaskData() {

    var title: String = ""
    var filePath: String = ""
    var uin: String = ""
    var vUid: Long = 0
    var tokenType: String = ""

    val tokenTaskData = GetTokenTaskData()
    /**
     * Passed as the token sub-task's result; its request id, key and key version are later copied
     * into uploadVideoTaskData.
     */
    val tokenTaskResult = GetTokenResult()

    val uploadVideoTaskData = UploadVideoTaskData()
    val uploadVideoResult = UploadVideoResult()

}
