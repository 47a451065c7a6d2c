/*
 * Sends two Beacon analytics events about detail-page data: where the data came from (cache or
 * server) and which data type was used. Each method first asks PatchRedirectCenter for a
 * redirector; if one exists, it gets the arguments and the event is not built here.
 */
package com.tencent.news.module.webdetails.report

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.report.beaconreport.BeaconEventBuilder

/**
 * 详情页数据类型上报工具，统一封装 BeaconEventBuilder 上报。
 */
object DetailDataReporter {

    /**
     * 上报详情页数据来源类型（缓存命中或网络请求）。
     *
     * @param fromCache true 表示数据来自本地缓存
     * @param fromChannel 来源频道标识
     */
    @JvmStatic
    fun reportFromType(fromCache: Boolean, fromChannel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(8324, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), fromCache, fromChannel)
            return
        }
        BeaconEventBuilder("news_detail_data_from_type")
            .put2("from_type", if (fromCache) "cache" else "server")
            .put2("from_channel", fromChannel)
            .report()
    }

    /**
     * 上报详情页实际使用的数据类型。
     *
     * @param dataType 数据类型标识
     * @param fromChannel 来源频道标识
     */
    @JvmStatic
    fun reportDataType(dataType: String, fromChannel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(8324, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), dataType, fromChannel)
            return
        }
        BeaconEventBuilder("data_detail_use_data_type")
            .put2("data_type", dataType)
            .put2("from_channel", fromChannel)
            .report()
    }
}
