/*
 * Chooses the tab loader. It returns a TabDataWaiter when the FeatureLifecycle service reports
 * isLoaded as true, and a TabEventSubscriber otherwise.
 */
package com.tencent.news.ui

import com.tencent.news.dynamicfeature.interfaces.FeatureLifecycle
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.service.Services

internal object TabControllerFactory {

    @JvmStatic
    fun createTabController(): TabLoader {
        val feature = Services.get(FeatureLifecycle::class.java)
        return if (feature?.isLoaded().isTrue()) {
            TabDataWaiter()
        } else {
            TabEventSubscriber()
        }
    }
}
