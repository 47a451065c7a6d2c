package com.tencent.news.ads.bridge.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tad.business.ui.danmu.DanmuAdApi
import com.tencent.news.tad.business.ui.view.danmu.AdDanMuTrigger

/**
 * Not a singleton, so each lookup builds a new instance and with it a new trigger.
 */
@Service(
    service = DanmuAdApi::class,
    implName = "AdDanMuServiceImpl",
    singleton = false
)
class AdDanMuServiceImpl : DanmuAdApi {
    init {
        // A trigger is created with each service instance; the instance itself is not kept
        AdDanMuTrigger()
    }
}
