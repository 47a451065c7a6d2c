/*
 * Callback that only starts HotSplashAdScene on the given launch service and reports no stage.
 */
package com.tencent.news.startup

import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService

object HotSplashNoAdReport : (LaunchService) -> Unit {
    override fun invoke(service: LaunchService) {
        service.startScene(LaunchScene.HotSplashAdScene)
    }
}
