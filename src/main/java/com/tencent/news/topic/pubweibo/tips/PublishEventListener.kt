/*
 * Declares callbacks for the start, success, failure and cancel of a publish action, each given an
 * ActionProgressEvent, plus a retry callback that has a default body.
 */
package com.tencent.news.topic.pubweibo.tips

import com.tencent.news.event.ActionProgressEvent

interface PublishEventListener {

    fun onPublishStart(event: ActionProgressEvent)

    fun onPublishSuccess(event: ActionProgressEvent)

    fun onPublishFailure(event: ActionProgressEvent)

    fun onPublishCancel(event: ActionProgressEvent)

    /**
     * The interface's own handling, Callbacks.dispatch, unless an implementer replaces it.
     */
    fun onPublishRetry(event: ActionProgressEvent) {
        Callbacks.dispatch(this, event)
    }

    object Callbacks {
        fun dispatch(listener: PublishEventListener, event: ActionProgressEvent) {
        }
    }
}
