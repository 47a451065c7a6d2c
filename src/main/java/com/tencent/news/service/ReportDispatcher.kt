package com.tencent.news.service

import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.qnrouter.annotation.Api

/**
 * 曝光上报服务
 */
@Api
interface ReportDispatcher {

    /**
     * 执行曝光上报
     *
     * @param data 待上报的实体包
     * @param pageEndForVideoModule 页面结束时视频模块手动上报标识
     * @param reportData 上报数据
     */
    fun reportWithCallback(
        data: Array<Any>,
        pageEndForVideoModule: String?,
        reportData: AutoReportData?
    )

    /**
     * 对数据实体执行曝光上报
     */
    fun reportData(item: Any?)
}
