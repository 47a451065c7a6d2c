package com.tencent.news.redirect.interceptor

import android.content.Intent
import com.tencent.news.chain.ChainCallback

/**
 * Treats the chain result as a nullable Intent; errors are ignored.
 */
class IntentCallback : ChainCallback<Any> {
    override fun onSuccess(data: Any?) {
        val intent = data as Intent?
        handleIntent(intent)
    }

    override fun onError(error: Throwable?) {
        /* no-op */
    }

    fun handleIntent(intent: Intent?) {
        /* no-op */
    }
}
