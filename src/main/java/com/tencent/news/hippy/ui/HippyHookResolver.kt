/*
 * Routes a request for a native page to the generic Hippy page, passing a config URL built from
 * the intent. When Hippy is disabled and a fallback class is supplied, it starts that native
 * activity with the original intent. Either way, the chain is told the route succeeded.
 */
package com.tencent.news.hippy.ui

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.utils.RouterBundleHelper
import com.tencent.news.replugin.route.AbsPluginResolver

/**
 * 原生页面路由转到Hippy页面, 未开启Hippy时回退到原生页面
 */
open class HippyHookResolver(
    private val enableHippy: () -> Boolean = { true },
    private val configUrl: (Intent) -> String,
    private val fallback: (() -> Class<*>)? = null,
) : AbsPluginResolver() {
    override fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>) {
        // Without a fallback, the Hippy page opens even when enableHippy returns false.
        if (enableHippy() || fallback == null) {
            // Copies all the extras from the incoming intent and adds the configUrl computed from
            // that same intent.
            RouterFacade.requestFromString(context, "/hippy/page")
                .withExtras(intent.extras)
                .withParam("configUrl", configUrl(intent))
                .start()
        } else {
            intent.setClass(context, fallback.invoke())
            RouterBundleHelper.startActivitySafely(context, intent)
        }
        // Runs after both branches, so the chain sees success whichever page was started.
        onRouteSuccess(intent, callback)
    }
}
