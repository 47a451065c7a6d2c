/*
 * Turns a router ComponentRequest into an Intent for plugin pages: start runs the prepareRequest
 * hook, builds the Intent, then hands it to the subclass's apply. Subclasses report the outcome
 * through onRouteSuccess or onRouteError, which pass it to the chain callback if one is given.
 */
package com.tencent.news.replugin.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.starter.IVirtualPage

abstract class AbsPluginResolver : IVirtualPage {

    /**
     * 在 apply 前可预处理 [request]
     */
    open fun prepareRequest(request: ComponentRequest) {}

    /**
     * Being final, start always runs prepareRequest first, so any change it makes to extras or
     * flags reaches the Intent.
     */
    final override fun start(request: ComponentRequest, callback: ChainCallback<Intent>) {
        prepareRequest(request)

        // A "uriData" Uri in the extras wins over request.uri; the package is aliasPath when set,
        // else the caller's own package name.
        val uriData = request.extras.getParcelable<Uri>("uriData")
        val intent = Intent()
                .addFlags(request.flags)
                .setPackage(request.aliasPath ?: request.context.packageName)
                .putExtras(request.extras)
                .setData(uriData ?: request.uri)

        apply(request.context, request.requestCode, intent, callback)
    }

    abstract fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>)

    fun onRouteSuccess(intent: Intent, callback: ChainCallback<Intent>?) {
        callback?.onSuccess(intent)
    }

    fun onRouteError(code: Int, msg: String, callback: ChainCallback<Intent>?) {
        callback?.onError(RouterException(code, msg))
    }
}
