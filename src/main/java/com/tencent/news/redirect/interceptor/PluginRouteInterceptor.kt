/*
 * Router interceptor that launches the plugin named by the request's "tn_plugin" extra before the
 * route may continue. onIntercept records plugin details on the request and asks the
 * PluginRuntimeApi service to launch it, passing a PluginDownloadCallback that holds the chain.
 * That callback drives the progress view while downloading, then resumes the chain with the
 * original data or fails it with a RouterException.
 */
package com.tencent.news.redirect.interceptor

import android.app.Activity
import android.content.Context
import com.qihoo360.replugin.RePlugin
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.plugin.api.PluginRuntimeApi
import com.tencent.news.plugin.api.PluginDownloadCallback as PluginStateView
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.tndownload.DownloadInfo

/**
 * 转发插件请求
 */
@IntentProcessor(target = ["plugin_interceptor"])
class PluginRouteInterceptor : AbstractInterceptor<Any?>() {
    override fun onIntercept(chainContext: ChainContext<Any?>, chain: Chain<Any?>, data: Any?) {
        // Assumes the chain context is a ComponentRequest; any other type throws
        // ClassCastException.
        val request = chainContext as ComponentRequest
        val pluginName = request.extras.getString("tn_plugin")
        // Plugin info is stored even for a null name, while the package name below is stored only
        // when the name is non-null.
        request.putCustom("pluginInfo", RePlugin.getPluginInfo(pluginName))
        if (pluginName != null) {
            request.putCustom("pluginPackageName", pluginName)
        }
        Services.instance()
        val api = Services.get(PluginRuntimeApi::class.java)
        // Without the runtime service, the chain fails with code 400 and nothing is launched.
        if (api == null) {
            chain.error(RouterException(400, "plugin service not found"))
            return
        }
        api.launchPlugin(
            pluginName,
            -1,
            PluginDownloadCallback(chainContext, this, api, pluginName, chain, data),
            resolveActivity(request.context),
            false,
            true
        )
    }

    /**
     * Uses the request's own context when it is an Activity, otherwise asks ActivityMonitor for
     * one.
     */
    fun resolveActivity(context: Context): Activity? {
        return if (context is Activity) context else ActivityMonitor.getActivityFromTop(1)
    }

    class PluginDownloadCallback(
        private val chainContext: ChainContext<Any?>,
        private val interceptor: PluginRouteInterceptor,
        private val pluginApi: PluginRuntimeApi,
        private val pluginName: String?,
        private val chain: Chain<Any?>,
        private val data: Any?
    ) : TNRepluginUtil.DownloadCallback() {
        /**
         * Created on first use and reused for later progress updates.
         */
        private var pluginView: PluginStateView? = null
        /**
         * Set when a download begins, so onSuccess hides the state view only if it may have been
         * shown.
         */
        var downloadStarted = false

        override fun onDownloadStart(downloadInfo: DownloadInfo?) {
            (chainContext as ComponentRequest).removePendingFragment()
            downloadStarted = true
            getPluginView()?.showDownloadingView()
        }

        override fun onDownloading(progress: Long, downloadInfo: DownloadInfo?) {
            // A missing total size is passed as 0.
            getPluginView()?.updateProgress(downloadInfo?.totalSize ?: 0L, progress)
        }

        override fun onFail(message: String?) {
            chain.error(RouterException(-1, message))
        }

        override fun onSuccess() {
            if (downloadStarted) {
                getPluginView()?.hidePluginStateView()
            }
            // Resumes the chain with the data this interceptor received.
            chain.next(data)
        }

        fun getPluginView(): PluginStateView? {
            if (pluginView == null) {
                pluginView = createPluginView()
            }
            return pluginView
        }

        fun createPluginView(): PluginStateView? {
            val request = chainContext as ComponentRequest
            // A context that is already a plugin state view is used directly, so no loading page
            // is opened.
            return if (request.context is PluginStateView) {
                request.context as PluginStateView
            } else {
                // 当前页面不是插件状态页时，打开插件加载页
                val activity = interceptor.resolveActivity(request.context)
                // Throws NullPointerException when no activity resolves; otherwise the loading
                // fragment opens in the request's container without animation, carrying request
                // and plugin extras, and is kept only if it is a PluginStateView.
                QnRouter.createRequestFromUrl(activity!!, "/plugin_loading")
                    .putExtras(request.extras)
                    .putExtras(pluginApi.getPluginExtras(pluginName))
                    .setAnimations(0, 0)
                    .setContainer(request.containerId, "/plugin_loading")
                    .goForFragmentReturn(true) as? PluginStateView
            }
        }
    }
}
