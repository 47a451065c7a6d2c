/*
 * Answers a DCL log-trace command by compressing the local log files into one archive and
 * returning that archive's path as the single upload entry.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import com.tencent.dcl.component.eventreportinterface.DclLogTrace
import com.tencent.dcl.component.eventreportinterface.service.IEventReportService
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.log.LogFileUtil
import com.tencent.news.utils.log.LogConfig

class DclLogTraceCallback : IEventReportService.LogTraceCallback {
    // 上传日志
    override fun onReceive(logTraceList: List<DclLogTrace>?): List<String> {
        // The received traces are only logged here; the compression below does not depend on them.
        LogFacade.warnMessage("DclLogTrace", "Receive Dcl command: $logTraceList")
        val config = LogConfig().apply {
            // Error logging stays on unless the remote switch disable_dcl_log_filter_database is
            // set.
            errorEnabled = !RDConfig.getSwitch("disable_dcl_log_filter_database")
        }
        LogFileUtil.compressLogFile(config, Int.MAX_VALUE, null, false, null)
        return listOf(LogFileUtil.getCompressedLogFile().absolutePath)
    }
}
