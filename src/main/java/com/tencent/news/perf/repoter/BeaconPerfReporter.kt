/*
 * Sends performance data as Beacon events: network response results, named events, scene events
 * and first-frame timings. Named, scene and frame events pass true to setEnabled only when the
 * package type is PERF_TEST, checked by the private isPerfTest extension; the response event
 * always passes false. reportSceneEvent adds the scene name to the properties and delegates to
 * reportEvent, so scene events also carry packageType.
 */
package com.tencent.news.perf.repoter

import com.tencent.news.network.isResponseEmpty
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PackageType
import com.tencent.news.perf.api.PerfBaseData
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.renews.network.base.command.CommandResult
import java.util.Properties

internal class BeaconPerfReporter : PerfReporter {
    override fun reportResponse(scene: BizScene, cmdResponse: CommandResult<*>?) {
        // A null result reports nothing; otherwise is_cache is 1 when isResponseEmpty says the
        // response is empty and 0 otherwise.
        val response = cmdResponse ?: return
        BeaconEventBuilder("page_net_response_result")
            .setEnabled(false)
            .put2("biz_scene", scene.sceneName)
            .put2("is_cache", if (isResponseEmpty(response)) 1 else 0)
            .report()
    }

    /**
     * A fresh PerfBaseData supplies the package type, and entries in property with the same key as
     * "packageType" are applied after it by withProperties.
     */
    override fun reportEvent(eventName: String, property: Properties) {
        val data = PerfBaseData()
        BeaconEventBuilder(eventName)
            .setEnabled(data.isPerfTest())
            .put2("packageType", data.packageType.name)
            .withProperties(property)
            .report()
    }

    override fun reportSceneEvent(eventName: String, scene: BizScene, property: Properties) {
        // This writes into the caller's Properties object, so it still holds biz_scene after the
        // call returns.
        property["biz_scene"] = scene.sceneName
        reportEvent(eventName, property)
    }

    /**
     * The frame data's fps value is sent under the totalTime key, next to the scene and package
     * type.
     */
    override fun reportFrame(scene: BizScene, data: PerfFrameData) {
        BeaconEventBuilder("first_frame_duration")
            .setEnabled(data.isPerfTest())
            .put2("totalTime", data.fps)
            .put2("biz_scene", scene.sceneName)
            .put2("packageType", data.packageType.name)
            .report()
    }

    private fun PerfBaseData.isPerfTest() = this.packageType == PackageType.PERF_TEST
}
