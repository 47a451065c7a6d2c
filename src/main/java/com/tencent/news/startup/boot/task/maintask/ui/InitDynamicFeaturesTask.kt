/*
 * Startup task that looks up the default FeatureLifecycle implementation and, if one is
 * registered, calls its onUnload with the application.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import com.tencent.news.boot.Task2
import com.tencent.news.dynamicfeature.interfaces.FeatureLifecycle
import com.tencent.news.global.AppInfo2
import com.tencent.news.qnrouter.service.Services

class InitDynamicFeaturesTask : Task2("InitDynamicFeaturesTask") {
    override fun execute7() {
        // Fails fast when FeatureLifecycle is not an interface, before any service lookup.
        if (!FeatureLifecycle::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(FeatureLifecycle::class.java, "_default_impl_", null)
                ?.onUnload(AppInfo2.getApplication())
    }
}
