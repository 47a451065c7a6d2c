/*
 * Lets plugins send events through the host's reporter: each dtEvent overload forwards to
 * DtReportManager's reporter and returns its Boolean result unchanged. init registers a fresh
 * instance under report_channel_service with fit code 0.1.
 */
package com.tencent.news.replugin

import com.tencent.news.autoreport.DtReportManager
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.report.IDTReportChannelService

class PluginDTReportService : IDTReportChannelService {
    override fun dtEvent(clientId: Any?, eventCode: String?, params1: MutableMap<String?, String?>?, params2: MutableMap<String?, Any?>?, isImmediately: Boolean): Boolean {
        // Only clientId, eventCode, params1 and isImmediately reach the host reporter, and params2
        // is not passed on.
        return DtReportManager.getInstance().reporter.dtEvent(clientId, eventCode, params1, isImmediately)
    }

    override fun dtEvent(clientId: Any?, eventCode: String?, params1: MutableMap<String?, String?>?, params2: MutableMap<String?, Any?>?, isImmediately: Boolean, priority: String?): Boolean {
        // This uses the same forwarding as the overload above and adds priority as the reporter's
        // last argument.
        return DtReportManager.getInstance().reporter.dtEvent(clientId, eventCode, params1, isImmediately, priority)
    }

    override fun invoke(method: String?, args: HashMap<String?, String?>?, responses: IRuntimeService.IRuntimeResponse?): String? {
        // Returns null for any method name and ignores args and responses.
        return null
    }

    override fun stringOnly(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun init() {
            val provider = ServiceManager.ServiceProvider()
            provider.addFitCode("0.1")
            provider.setService(PluginDTReportService())
            provider.register("report_channel_service")
        }
    }
}
