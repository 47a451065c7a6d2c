/*
 * Callback that switches the given launch service to HotSplashAdScene, passing null as the second
 * argument.
 */
package com.tencent.news.startup

import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService

object HotSplashForegroundReport : (LaunchService) -> Unit {
    override fun invoke(service: LaunchService) {
        service.switchScene(LaunchScene.HotSplashAdScene, null)
    }
}
