/*
 * Creates Hippy root views, preferring ones already inflated ahead of time. preInflate asks
 * AsyncLayoutInflaterManager to build a view keyed by the builder's hippyUrl. inflate later looks
 * up that same activity and hippyUrl key and re-initialises the cached view with the new builder
 * instead of constructing one. preRenderAll drives preInflate for a list of page entities.
 */
package com.tencent.news.hippy.preload

import android.app.Activity
import android.content.Context
import androidx.annotation.UiThread
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.framework.report.HippyLoadRecord
import com.tencent.news.hippy.framework.view.relayout
import com.tencent.news.hippy.ui.HippyMethodHandler
import com.tencent.news.hippy.ui.QnHippyRootView
import com.tencent.news.infalter.post
import com.tencent.news.infalter.async.AsyncLayoutInflaterManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi

object HippyInflater {

    @JvmStatic
    fun inflate(builder: QnHippyRootView.Builder): QnHippyRootView {
        val existView = AsyncLayoutInflaterManager.obtainCachedView(builder.activity, builder.hippyUrl)
        // A cached entry that is not a QnHippyRootView is ignored and a fresh view is constructed.
        return if (existView is QnHippyRootView) {
            existView.reInit(builder)
            post { "${builder.hippyUrl} inflated" }
            existView
        } else {
            QnHippyRootView(builder.activity, builder)
        }
    }

    @UiThread
    @JvmStatic
    fun preRenderAll(context: Context, list: List<HippyViewEntity>) {
        // Non-activity contexts are skipped, since the builder needs an activity.
        if (context is Activity) {
            list.forEach {
                val map = HippyMap()
                map.pushString("chlid", Services.get(NavigationApi::class.java)?.currentChannel)
                // Each pre-render carries the current channel and an isPreRender flag of "1" as
                // page params.
                map.pushString("isPreRender", "1")
                val builder = QnHippyRootView.Builder()
                    .setActivity(context)
                    .setPageId(it.url)
                    .setLoadingAnimMode(it.loadingAnimMode)
                    .setLoadListener(HippyMethodHandler())
                val reporter = HippyLoadRecord()
                // The load record is marked aborted for pre-rendered views.
                reporter.aborted = true
                preInflate(
                    builder.setReporter(reporter).setItem(null)
                        .setHippyUrl(it.pageId).putParams(map)
                )
            }
        }
    }

    @JvmStatic
    fun preInflate(builder: QnHippyRootView.Builder) {
        // The view is produced by HippyRootViewFactory rather than a layout resource, hence
        // layoutRes 0 and no parent. The hippyUrl is the cache name inflate looks up, and relayout
        // runs on each view once it is inflated.
        AsyncLayoutInflaterManager.inflate(builder.activity,
            HippyRootViewFactory(builder),
            layoutRes = 0, parent = null, name = builder.hippyUrl, callback = { view ->
                view.relayout()
            })
    }

}
