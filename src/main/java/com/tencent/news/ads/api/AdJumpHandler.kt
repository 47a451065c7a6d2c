/*
 * @Api contract for handling a nullable intent, plus a nested callback for start, finish, loading
 * or footer state, and progress.
 */
package com.tencent.news.ads.api

import android.content.Intent
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdJumpHandler {
    fun handleIntent(intent: Intent?)

    interface AdJumpCallback {
        fun onStart()
        fun onFinish()
        fun onState(isLoading: Boolean, hasFooter: Boolean)
        fun onProgress(progress: Int)
    }
}
