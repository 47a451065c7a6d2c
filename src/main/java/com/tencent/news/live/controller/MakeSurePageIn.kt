/*
 * Behavior handler that holds back an action until the page-in event fires. The listener
 * registered in init marks the page as in, posts the stored action asynchronously and clears it.
 * runAction only stores the action, replacing any earlier one, and isActive reports whether
 * page-in has happened.
 */
package com.tencent.news.live.controller

import com.tencent.news.autoreport.setPageEventListener
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.shortvideo.behavior.BehaviorHandler

class MakeSurePageIn(o: Any?) : BehaviorHandler {

    private var pageInDone: Boolean = false
    private var pageInCallback: (() -> Unit)? = null
    @Suppress("unused")
    private var pageInHandle: Any? = null

    init {
        // Once the page is in, run the pending action a single time
        pageInHandle = o.setPageEventListener {
            pageInDone = true
            pageInCallback?.apply {
                SchedulerDispatch.postAsync(this)
            }
            // Clearing stops a later page event from posting the same action again.
            pageInCallback = null
        }
    }

    override fun runAction(action: () -> Unit) {
        pageInCallback = action
    }

    override fun isActive(): Boolean {
        return pageInDone
    }
}
