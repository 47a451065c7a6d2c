/*
 * Callback that, given a launch service, reports the EnterSplashAdDetail stage first and then
 * starts HotSplashAdScene.
 */
package com.tencent.news.startup

import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag

object HotSplashClickReport : (LaunchService) -> Unit {
    override fun invoke(service: LaunchService) {
        service.reportStage(LaunchTag.EnterSplashAdDetail)
        service.startScene(LaunchScene.HotSplashAdScene)
    }
}
