/*
 * Reports a saved image's local path, or that saving failed.
 */
package com.tencent.news.topic.pubweibo.presenter

interface ImageSaveCallback {
    fun onSuccess(path: String?)
    fun onError()
}
