/*
 * Reports a Hippy cell create timeout when run. Nothing happens if isHippyEnabled is false.
 * Otherwise it logs a CREATE_TIME_OUT error and sends a loadTimeOut native event through
 * HippyListApi.
 */
package com.tencent.news.hippy.report

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.hippy.ui.HippyListApi
import com.tencent.news.qnrouter.service.Services

class CellLoadTimeoutReporter(var data: HippyCellReportData) : Runnable {
    override fun run() {
        if (!isHippyEnabled) return

        val picShowType = data.picShowType
        val wormholeId = data.wormholeId
        HippyCellReporter.reportCellLoadError(picShowType, QNHippyCellErrorInfo.CREATE_TIME_OUT)
        // The safe call means the native event is skipped when no HippyListApi service is found;
        // the error report above is still sent.
        Services.instance()
            .get(HippyListApi::class.java)
            ?.sendNativeEvent("loadTimeOut", HippyMap().apply {
                pushString("type", "createCell")
                pushString("resId", "hippy_cell")
                // The version is read for the fixed hippy_cell resource id, not for the cell
                // itself.
                pushLong("resVersion", HippyUrlUtils.getVersionCode("hippy_cell"))
                pushInt("picShowType", picShowType)
                pushString("wormholeId", wormholeId)
            })
    }
}
