/*
 * Receives the outcome of a cloud game load: the model, or an error message.
 */
package com.tencent.news.redirect.interceptor

import com.tencent.news.model.CloudGameModel

interface CloudGameCallback {
    fun onSuccess(model: CloudGameModel)
    fun onError(msg: String?)
}
