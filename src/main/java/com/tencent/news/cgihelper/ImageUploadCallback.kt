package com.tencent.news.cgihelper

/** CGI 图片上传结果回调 */
interface ImageUploadCallback {
    /** 成功 */
    fun onUploaded(url: String, index: Int)

    /** 失败 */
    fun onFailure()
}
