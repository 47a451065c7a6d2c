/*
 * Startup task that, unless it returns early, requests the "hippy_vendor" resource from the
 * resource hub, sends a "preLoad" event through the default HippyEventSender and starts the
 * cold-start resource pre-download. The hub reports back through HippyResLoadListener, which warms
 * up the Hippy engine only when the loaded item has a non-empty path that holds vendor.android.js.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks

import com.tencent.news.boot.Task2
import com.tencent.news.extension.isTrueAny
import com.tencent.news.hippy.api.HippyEventSender
import com.tencent.news.hippy.framework.core.opt.QNHippyEngineWarmUpHelper
import com.tencent.news.hippy.framework.core.opt.ResPreDownloader
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyResPreDownloadConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.utils.SwitchProvider
import com.tencent.news.utils.file.FileUtil2
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResLoadError

class InitHippyTask : Task2("InitHippyTask") {

    override fun execute7() {
        Services.get(SwitchProvider::class.java, "_default_impl_", null)?.isEnabled()
        // Returning here skips the vendor fetch, the preLoad event and the pre-download alike.
        if (Unit.isTrueAny()) {
            LogFacade.warnMessage("InitHippyTask", "isDisableWarmUp return")
            return
        }
        registerResHubListener()
        Services.get(HippyEventSender::class.java, "_default_impl_", null)?.sendEvent("preLoad")
        ResPreDownloader.preloadResources(HippyResPreDownloadConfig.Type.COLD_START)
    }

    fun registerResHubListener() {
        resolveHub().fetchResource("hippy_vendor", HippyResLoadListener())
    }

    class HippyResLoadListener : LoadCallback {
        override fun onComplete(result: Boolean, item: ResHubItem?, error: ResLoadError) {
            // A failed load is only logged; the path checks below still decide whether warm-up
            // runs.
            if (!result) {
                LogFacade.error("InitHippyTask", "Load Res Fail. Error: " + error.code() + ", " + error.message())
            }
            val path = item?.getResPath()
            if (path.isNullOrEmpty()) {
                return
            }
            // Warm up the engine only once the vendor bundle is on disk.
            val file = (path + "vendor.android.js")
            if (!FileUtil2.pathExists(file)) {
                return
            }
            QNHippyEngineWarmUpHelper.doWarmUp()
        }

    }
}
