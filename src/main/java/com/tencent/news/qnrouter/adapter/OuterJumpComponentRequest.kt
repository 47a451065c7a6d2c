/*
 * Opens its uri in another app with an ACTION_VIEW intent on the main thread. It reports either
 * the intent or the thrown error to the chain callback.
 */
package com.tencent.news.qnrouter.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.utils.MainThreadExecutor
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.SLog

class OuterJumpComponentRequest(
    context: Context,
    uri: Uri?,
    scheme: String?
) : ComponentRequest(context, uri, scheme) {

    override fun go() {
        MainThreadExecutor.runOnMainThread {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                getChainCallback()?.onSuccess(intent)
            } catch (e: Throwable) {
                SLog.logException(e)
                LogUtils.logError("OuterJumpComponentRequest", "jump with exception", e)
                getChainCallback()?.onError(e)
            } finally {
                // This runs after both success and failure, so the pending fragment is removed
                // either way.
                removePendingFragment()
            }
        }
    }
}
