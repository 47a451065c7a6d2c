/*
 * Callback pair marking the start and end of a launch.
 */
package com.tencent.news.perf.api.launch

interface LaunchObserver {

    /**
     * 启动Start回调
     */
    fun onLaunchStart()

    /**
     * 启动结束回调
     */
    fun onLaunchEnd()
}
