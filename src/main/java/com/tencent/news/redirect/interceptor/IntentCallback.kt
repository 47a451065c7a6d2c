/*
 * Chain callback that hands a successful Intent result, possibly null, to handleIntent and ignores
 * any error.
 */
package com.tencent.news.redirect.interceptor

import android.content.Intent
import com.tencent.news.chain.ChainCallback

class IntentCallback : ChainCallback<Intent> {
    override fun onSuccess(data: Intent?) {
        handleIntent(data)
    }

    override fun onError(error: Throwable?) {
        /* no-op */
    }

    fun handleIntent(intent: Intent?) {
        /* no-op */
    }
}
