/*
 * Routes an incoming push intent through the router and then closes the hosting activity. redirect
 * builds a component request from the intent, tags it with a fresh performance record, and hands
 * it to the router with a RedirectCallback. Success and failure both end in finishIfNeeded, which
 * finishes the activity with the page transition animation unless the request carries
 * not_finish_activity set to true. On failure, if that activity is the task root, the home page is
 * also opened.
 */
package com.tencent.news.ui

import android.app.Activity
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.adapter.RequestFactory
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.ui.component.DrawableIds

class RedirectRequestHandler(activity: Activity) {

    private var activity: Activity = activity

    fun redirect(intent: Intent) {
        val popupPerf = PagePerformanceInfo().recordStartTime()
        popupPerf.from = "push"
        val request = RequestFactory.fromIntent(activity, intent, "push")
        request.putParcelable("page_performance_info", popupPerf)
        request.addFlags(0)
        RouterFacade.withIntentCallback(request, RedirectCallback(request, this)).cancel().go()
    }

    private fun finishIfNeeded(request: ComponentRequest) {
        // A missing or non-Boolean extra becomes null after the safe cast, so the activity is
        // finished unless the flag is explicitly true.
        if ((request.extraMap["not_finish_activity"] as? Boolean).isTrue()) {
            return
        }
        activity.finish()
        activity.overridePendingTransition(DrawableIds.pageTransitionAnim, DrawableIds.pageTransitionAnim)
    }

    /**
     * Keeps the request for logging and the owner handler so the callback can reach finishIfNeeded
     * and its activity.
     */
    private class RedirectCallback(
        private val capturedRequest: ComponentRequest,
        private val capturedOwner: RedirectRequestHandler
    ) : ChainCallback<Intent?> {

        override fun onSuccess(result: Intent?) {
            onRedirectResult(result)
        }

        fun onRedirectResult(intent: Intent?) {
            LogFacade.warnMessage(LOG_TAG, "Redirect success, intent: $intent, uri: ${capturedRequest.uri}")
            capturedOwner.finishIfNeeded(capturedRequest)
        }

        override fun onError(throwable: Throwable?) {
            // Code and message stay null when the throwable is not a RouterException.
            val code = (throwable as? RouterException)?.code
            val msg = (throwable as? RouterException)?.msg
            LogFacade.warnMessage(LOG_TAG, "Redirect failed, $code/$msg: $throwable, uri: ${capturedRequest.uri}")
            capturedOwner.finishIfNeeded(capturedRequest)
            // 当前页面是任务栈根页面时，回到首页
            if (capturedOwner.activity.isTaskRoot) {
                RouterFacade.build(capturedOwner.activity, "/home")
                    .setAnimations(0, 0).go()
            }
        }
    }

    companion object {

        private const val LOG_TAG = "ProcessorTpns"

    }

}
