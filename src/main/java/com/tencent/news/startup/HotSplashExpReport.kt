/*
 * Callback that only reports the HasSplashAd stage to the given launch service and starts no
 * scene.
 */
package com.tencent.news.startup

import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag

object HotSplashExpReport : (LaunchService) -> Unit {
    override fun invoke(service: LaunchService) {
        service.reportStage(LaunchTag.HasSplashAd)
    }
}
