/*
 * Implements TagPageNavigator on top of the weather locator. The title getter returns the last
 * stored city code, and both open methods start a permission and location request through a
 * locator with no tag header.
 */
package com.tencent.news.biz.morningpost.utils

import android.content.Context
import com.tencent.news.biz_724.api.service.TagPageNavigator
import com.tencent.news.location.Scenes
import com.tencent.news.qnrouter.annotation.Service

@Service
class WeatherServiceImpl : TagPageNavigator {

    override fun getPageTitle(): String {
        // Empty until some locator has published a code.
        return AdcodeCache.adcode
    }

    override fun openTagPicker(context: Context, @Scenes location: Int, onResult: (String) -> Unit, action: () -> Unit) {
        PostHeaderWeatherLocator(context, null, onResult).checkPermissionAndRun(scenes = location, action)
    }

    @Suppress("CheckResult")
    override fun openTagPageWithIndex(context: Context, onResult: (String) -> Unit) {
        PostHeaderWeatherLocator(context, null, onResult).requestWeatherSilently()
    }
}
