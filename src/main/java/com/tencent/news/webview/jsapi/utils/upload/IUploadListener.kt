/*
 * The success callback passes the uploaded picture URL and its pixel size, and the failure
 * callback passes a code and an optional message.
 */
package com.tencent.news.webview.jsapi.utils.upload

interface IUploadListener {
    fun onSuccess(url: String, width: Long, height: Long)
    fun onFail(code: Int, msg: String?)
}
