/*
 * Runs one of two callbacks when the hosting activity pauses or resumes, by subscribing to its
 * rxlifecycle event stream. This works only when the context is a LifecycleProvider; otherwise
 * subscription stays null and nothing is dispatched.
 */
package com.tencent.news.ui.videopage.livevideo.view

import android.content.Context
import com.tencent.news.extension.isFalse
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.LifecycleProvider
import rx.Observable
import rx.Subscription

class PauseResumeSubscriber(
    private val context: Context,
    private val resumeAction: () -> Unit,
    private val pauseAction: () -> Unit
) {
    private var subscription: Subscription?= null

    fun subscribe() {
        subscription = ((context as? LifecycleProvider<*>)?.lifecycle() as? Observable<Any>)
            ?.filter { isPauseOrResume(it) }
            ?.subscribe {
                dispatchEvent(it)
            }
    }

    fun unsubscribe() {
        // Unsubscribes only a subscription that has not already ended.
        if (subscription?.isUnsubscribed.isFalse()) {
            subscription?.unsubscribe()
        }
    }

    private fun dispatchEvent(it: Any?) {
        // Events other than PAUSE and RESUME are already filtered out upstream, and the when
        // ignores anything else.
        when (it) {
            ActivityEvent.PAUSE -> pauseAction.invoke()
            ActivityEvent.RESUME -> resumeAction.invoke()
        }
    }

    companion object {
        private fun isPauseOrResume(it: Any?) =
            it == ActivityEvent.PAUSE || it == ActivityEvent.RESUME
    }
}
