/*
 * Router-exposed launch contract that adds scene start and switching, stage reporting and launch
 * completion to the observer's start and end callbacks.
 */
package com.tencent.news.perf.api.launch

import com.tencent.news.qnrouter.annotation.Api

@Api
interface LaunchService : LaunchObserver {
    /**
     * 应用任务启动结束
     */
    fun finishLaunch()

    /**
     * 启动场景开始
     * @see LaunchScene
     */
    fun startScene(scene: LaunchScene)

    /**
     * 启动节点标记
     */
    fun reportStage(
        tag: LaunchTag
    )


    //切换场景API
    fun switchScene(from: LaunchScene, to: LaunchScene?)
}
