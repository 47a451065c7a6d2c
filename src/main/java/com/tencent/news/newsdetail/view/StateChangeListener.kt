/*
 * Receiver of messages that DetailHeaderStateObservable.dispatchStateChange sends for its class.
 */
package com.tencent.news.newsdetail.view

interface StateChangeListener {
    fun onReceiveStateChangedMsg(model: DetailModel, payload: Any?)
}
