package com.tencent.news.video.detail.longvideo

import com.tencent.news.utils.lang.MapBuilder

/**
 * By default reporting is off and no report data is given.
 */
interface PageReportHost {
    val isReportEnabled: Boolean
        get() = false
    val reportData: MapBuilder?
        get() = null
}
