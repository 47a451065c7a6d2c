/*
 * Declares reporting calls for page responses, named events and frame data; the scene-bound calls
 * take a BizScene, and events carry their fields as key-value Properties.
 */
package com.tencent.news.perf.api

import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.CommandResult
import java.util.Properties

@Api
interface PerfReporter {

    /**
     * 上报页面请求的回包
     */
    fun reportResponse(bizScene: BizScene, response: CommandResult<*>?)

    /**
     * 上报某个场景的事件
     */
    fun reportSceneEvent(evtName: String, bizScene: BizScene, properties: Properties)

    /**
     * 上报事件
     */
    fun reportEvent(evtName: String, properties: Properties)

    /**
     * 上报某个场景的帧数据
     */
    fun reportFrame(bizScene: BizScene, frameData: PerfFrameData)
}
