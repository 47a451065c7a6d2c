package com.tencent.news.videoupload.api.uploadvideo

import java.io.Serializable

/**
 * 上传返回参数
 */
class UploadVideoResult : Serializable {

    /**
     * 上传交易ID
     */
    var transactionId = 0

    /**
     * 上传的用户文件的MD5
     */
    var md5 = ""

    /**
     * 已上传进度
     */
    var progress = 0L

    /**
     * 文件大小
     */
    var fileSize = 0L

    /**
     * vid
     */
    var vid = ""

    /**
     * 视频id
     */
    var videoId = ""
}
