/*
 * Exposes values stored in a report record's extras map as extension properties, and a global
 * cell-enabled flag read from the registered HippyListApi service.
 */
package com.tencent.news.hippy.report

import com.tencent.news.extension.getInt
import com.tencent.news.extension.getString
import com.tencent.news.extension.isTrue
import com.tencent.news.hippy.ui.HippyListApi
import com.tencent.news.qnrouter.service.Services

/**
 * 读取数据帮助类
 */
val HippyCellReportData.picShowType: Int
    get() {
        return readPicShowType(this)
    }

val HippyCellReportData.wormholeId: String?
    get() {
        return readWormholeId(this)
    }

/**
 * 读取Hippy开启状态, 读取配置项服务
 */
val isHippyEnabled: Boolean
    get() {
        return readHippyEnabledFromService()
    }

/**
 * 读取数据
 */
private fun readPicShowType(qnHippyCellReportData: HippyCellReportData): Int {
    // A missing picShowType key yields -1, which callers can tell apart from any real non-negative
    // type.
    return qnHippyCellReportData.extras.getInt("picShowType", -1)
}

/**
 * 读取数据
 */
private fun readWormholeId(qnHippyCellReportData: HippyCellReportData): String? {
    return qnHippyCellReportData.extras.getString("wormholeId")
}

private fun readHippyEnabledFromService(): Boolean {
    val api = Services.instance().get(HippyListApi::class.java)
    // With no HippyListApi registered, the safe call yields null, and isTrue() is applied to that
    // null rather than to a Boolean.
    return api?.isCellEnabled().isTrue()
}
