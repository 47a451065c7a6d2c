package com.tencent.news.list.framework.behavior.autoreport

import android.view.View
import com.tencent.news.list.framework.behavior.BehaviorMarker

/**
 * 曝光上报回调接口。
 */
interface AutoReportCallback<P> : BehaviorMarker {
    /**
     * 主动上报某个数据的曝光。
     */
    fun reportExposure(view: View?, p: P?)
}
