/*
 * Router-exposed hook whose single method takes no arguments and triggers an audio report.
 */
package com.tencent.news.report.audioreport

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AudioReportTrigger {

    /**
     * 上报
     */
    fun report()
}
