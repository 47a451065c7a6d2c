/*
 * Startup task that forces the system WebView during prepare and, in runAfterPrivacyGranted,
 * initializes the app's WebView layer with a handler for a lost render process.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks

import android.app.Activity
import android.content.MutableContextWrapper
import com.tencent.news.global.AppInfo2
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.PrivacyGatedTask
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.webview.api.RecyclableWebView
import com.tencent.news.webview.api.RenderProcessGoneHandler
import com.tencent.news.webview.imp.QNWebViewInitializerImpl
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView

class InitWebViewTask : PrivacyGatedTask("InitWebViewTask") {
    override fun prepare() {
        super.prepare()
        QbSdk.forceSysWebView()
    }

    override fun runAfterPrivacyGranted() {
        QNWebViewInitializerImpl.init(AppInfo2.getApplication(), WebViewRenderGoneHandler())
    }

    /**
     * Reacts to a lost WebView render process; enableHandle reports a remote switch.
     */
    class WebViewRenderGoneHandler : RenderProcessGoneHandler {
        override fun onRenderProcessCrashed() {

        }

        override fun onRenderProcessKilledBySystem() {
            // The cache manager may be null, and then nothing is trimmed.
            ImageLoader.getInstance().cacheManager?.trimAll()
        }

        override fun finishCurrentPage(webView: WebView?) {
            // Only a RecyclableWebView gets the shouldBeDestroyed flag; other WebViews go straight
            // to the activity lookup.
            if (webView is RecyclableWebView) {
                webView.shouldBeDestroyed = true
            }
            var activity: Activity? = null
            val context = webView?.context
            // The activity is either the context itself or the Activity base context of a
            // MutableContextWrapper; a null webView or any other context leaves it null, so no
            // toast is shown and nothing is finished.
            activity = if (context is Activity) {
                context
            } else {
                val context2 = webView?.context
                if (context2 is MutableContextWrapper) {
                    context2.baseContext as? Activity
                } else {
                    null
                }
            }
            if (activity != null) {
                // 页面在渲染的时候发生异常，需要给 toast 提示
                ToastHelper2.getInstance().showIfEnabled("页面异常，请重新进入")
                activity.finish()
            }
        }

        override fun enableHandle(): Boolean = RemoteValueConfig.isRenderProcessGoneHandled()
    }
}
