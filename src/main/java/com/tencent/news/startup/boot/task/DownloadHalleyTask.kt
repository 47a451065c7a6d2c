/*
 * Registered as the HalleyInitListener service, so when notified it initializes the Halley
 * downloader with the application and BeaconReporter's qimei.
 */
package com.tencent.news.startup.boot.task

import com.tencent.news.downloadhalley.HalleyDownloadInitializer
import com.tencent.news.downloadhalley.HalleyInitListener
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil

@Service(service = HalleyInitListener::class)
class DownloadHalleyTask : HalleyInitListener {

    override fun onInitialized() {
        HalleyDownloadInitializer.init(AppUtil.getApplication(), BeaconReporter.getInstance().qimei)
    }
}
