/*
 * Callback through which PipLifecycleDispatcher reports each picture-in-picture state change.
 */
package com.tencent.news.activitymonitor.applifecycle

import android.app.Activity

interface PipStateListener {
    /**
     * pip发生状态变换的时候分发pip状态
     */
    fun onPipStateChanged(activity: Activity, newState: PipState)
}
