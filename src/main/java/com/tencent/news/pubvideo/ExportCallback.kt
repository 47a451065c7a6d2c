/*
 * Finishes a video export once the plugin download reports back: on success it finds the plugin's
 * communicate service, attaches the communicator and sends a doExport request carrying the
 * exporter id, and any failure is passed to the response as onFail.
 */
package com.tencent.news.pubvideo

import android.os.Bundle
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.replugin.util.TNRepluginUtil

class ExportCallback(
    val communicator: IPluginExportViewService.ICommunicator?,
    val communicateResponse: IPluginRuntimeService.IReflectPluginRuntimeResponse?,
    val exporterId: Int
) : TNRepluginUtil.DownloadCallback() {
    override fun onSuccess() {
        // Same name and version that removeExporter queries, so both reach one service.
        val service = ServiceManager.getInstance().query(VideoExportHelper.getPluginName(), VideoExportHelper.VERSION)
        if (service is IPluginCommunicateService) {
            service.setCommunicator(communicator)

            val bundle = Bundle()
            bundle.putInt("exporter_id", exporterId)
            service.request("doExport", bundle, communicateResponse)
        } else {
            // Also reached when the query returns null.
            communicateResponse?.onFail("invalid TNCommunicate_record", Exception())
        }
    }

    override fun onFail(error: String?) {
        communicateResponse?.onFail("plugin load fail $error", Exception())
    }
}
