/*
 * Registered as the singleton PerfReporter service, it forwards every call to
 * PerfReporterHolder.reporter. Response and plain events pass straight through. Scene events and
 * frames are first checked by shouldReport, which decides from the package type and the scene.
 */
package com.tencent.news.perf.repoter

import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PackageType
import com.tencent.news.perf.api.PerfBaseData
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.renews.network.base.command.CommandResult
import java.util.Properties

/**
 * 根据 该数据是来自正常流程，还是 性能测试流程
 * 来决定性能数据是否上报
 *
 */
@Service(
    service = PerfReporter::class,
    singleton = true
)
class PerfReporterRouter : PerfReporter {

    /**
     * Compared with each incoming scene in shouldReport; it starts as null.
     */
    private var currentScene : BizScene? = null

    override fun reportResponse(scene: BizScene, cmdResponse: CommandResult<*>?) {
        PerfReporterHolder.reporter.reportResponse(scene, cmdResponse)
    }

    override fun reportEvent(eventName: String, property: Properties) {
        PerfReporterHolder.reporter.reportEvent(eventName, property)
    }

    override fun reportSceneEvent(eventName: String, scene: BizScene, property: Properties) {
        // A fresh PerfBaseData supplies the package type for the check.
        var data = PerfBaseData()
        if (shouldReport(scene, data)) {
            PerfReporterHolder.reporter.reportSceneEvent(eventName, scene, property)
        }
    }

    override fun reportFrame(scene: BizScene, data: PerfFrameData) {
        if (shouldReport(scene, data)) {
            PerfReporterHolder.reporter.reportFrame(scene, data)
        }
    }


    /**
     * Returns false only when the package type is PERF_TEST and scene differs from currentScene.
     * With any other package type it returns true, so data from a normal package is always passed
     * on.
     */
    private fun shouldReport(scene: BizScene, data: PerfBaseData): Boolean {
        return !(data.packageType == PackageType.PERF_TEST && scene != currentScene)
    }
}
