/*
 * Drives export in the video record plugin: doExport downloads the plugin and lets ExportCallback
 * send the export request, while removeExporter asks the already loaded plugin service to cancel
 * and drop an exporter. Both reach the service by the name from getPluginName and VERSION, and
 * pass the exporter id under exporter_id.
 */
package com.tencent.news.pubvideo

import android.os.Bundle
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.so.PluginPackageResolver

object VideoExportHelper {
    /**
     * Version passed with the plugin name to every service query.
     */
    const val VERSION = "0.1"

    // 开始插件导出
    fun doExport(
        id: Int,
        communicator: IPluginExportViewService.ICommunicator?,
        communicateResponse: IPluginRuntimeService.IReflectPluginRuntimeResponse?
    ) {
        logError("enter doExport $id")
        TNRepluginUtil.downloadPlugin(
            PluginPackageResolver.getPackageName("com.tencent.news.videorecordplugin"),
            ExportCallback(communicator, communicateResponse, id)
        )
    }

    fun getPluginName(): String {
        // The resolved plugin package plus a fixed suffix names the communicate service.
        return "${PluginPackageResolver.getPackageName("com.tencent.news.videorecordplugin")}.TNCommunicate_record"
    }

    // 移除插件对应 export 对象
    fun removeExporter(id: Int, communicateResponse: IPluginRuntimeService.IReflectPluginRuntimeResponse?) {
        logError("enter removeExporter $id")
        val service = ServiceManager.getInstance().query(getPluginName(), VERSION)
        if (service is IPluginCommunicateService) {
            val bundle = Bundle().apply { putInt("exporter_id", id) }
            // cancelExport goes first with no response, then remove_exporter reports to the
            // caller; both share one bundle.
            service.request("cancelExport", bundle, null)
            service.request("remove_exporter", bundle, communicateResponse)
        } else {
            communicateResponse?.onFail("invalid TNCommunicate_record", Exception())
        }
    }

    fun logInfo(msg: String) {
        PublishLog.logInfo("VideoExportHelper", msg)
    }

    fun logError(msg: String) {
        PublishLog.logError("VideoExportHelper", msg)
    }
}
