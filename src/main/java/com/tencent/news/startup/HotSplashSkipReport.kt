/*
 * Callback that reports the SkipSplashAd stage first and then starts HotSplashAdScene on the given
 * launch service.
 */
package com.tencent.news.startup

import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag

object HotSplashSkipReport : (LaunchService) -> Unit {
    override fun invoke(service: LaunchService) {
        service.reportStage(LaunchTag.SkipSplashAd)
        service.startScene(LaunchScene.HotSplashAdScene)
    }
}
