/*
 * Builds a transformer that ends an Rx stream when the activity behind a Context is destroyed.
 * Problems throw in debug builds and are logged otherwise, returning null.
 */
package com.tencent.news.rx

import android.content.Context
import com.tencent.news.base.RealActivityProvider
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.android.ActivityEvent

object RxLifecycleUtils {
    fun <T> getActivityDestroyTransformer(context: Context?): LifecycleTransformer<T>? {
        if (context == null) {
            reportError("context cannot be null")
            return null
        }
        var ctx: Context? = context
        if (ctx is RealActivityProvider) {
            // Unwraps wrapper contexts so the real activity's lifecycle is used.
            ctx = ctx.realActivity
        }
        var result: LifecycleTransformer<T>? = null
        if (ctx is LifecycleProvider<*>) {
            @Suppress("UNCHECKED_CAST")
            result = (ctx as LifecycleProvider<ActivityEvent>).bindUntilEvent<T>(ActivityEvent.DESTROY)
        }
        // Also reached when the context is not a LifecycleProvider.
        if (result == null) {
            reportError("result = null, Please check context")
        }
        return result
    }

    private fun reportError(msg: String) {
        if (AppUtil.isDebugMode()) {
            // So in debug builds getActivityDestroyTransformer never returns null; it throws
            // instead.
            throw Exception("Exception getActivityDestroyTransformer: $msg")
        } else {
            LogFacade.error("RxUtils", "crash in debug Mode, Exception getActivityDestroyTransformer: $msg")
        }
    }
}
