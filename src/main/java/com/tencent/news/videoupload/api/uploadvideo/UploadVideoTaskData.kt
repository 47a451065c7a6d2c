/*
 * Video upload task record adding request id, title, file path, key and user identifiers to
 * TaskData.
 */
package com.tencent.news.videoupload.api.uploadvideo

import com.tencent.news.videoupload.api.taskdata.TaskData

class UploadVideoTaskData : TaskData {

    /**
     * 请求id
     */
    var reqId: String? = null

    var title: String? = null

    var filePath: String? = null

    var key: String? = null

    var keyVersion = 0

    var uin: String? = null

    var vUid: Long = 0

    /**
     * Runs after TaskData's constructor sets taskId, then replaces the null defaults with empty
     * strings and sets uin to a fixed value.
     */
    constructor() {
        reqId = ""
        title = ""
        filePath = ""
        key = ""
        uin = "1000000001"
    }
}
