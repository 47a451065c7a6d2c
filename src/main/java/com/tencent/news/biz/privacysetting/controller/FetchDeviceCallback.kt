/*
 * Adapts network responses for the device-list request. A success hands the parsed model to a
 * result function, while a cancel or an error goes straight to a DevicesCallback listener.
 * clearListener drops that listener, so a late cancel or error reaches no one.
 */
package com.tencent.news.biz.privacysetting.controller

import com.tencent.news.biz.privacysetting.model.DevicesListModel
import com.tencent.news.utils.LogUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class FetchDeviceCallback(private var resultHandler: (DevicesListModel?) -> Unit, private var listener: DevicesCallback?) :
    ResponseCallback<DevicesListModel?> {

    override fun onCanceled(
        request: TNRequest<DevicesListModel?>?,
        result: CommandResult<DevicesListModel?>?
    ) {
        listener?.onDataCancel()
    }

    override fun onError(
        request: TNRequest<DevicesListModel?>?,
        result: CommandResult<DevicesListModel?>?
    ) {
        LogUtils.logInfo("FetchDeviceRequest", "error : " + result?.data?.info)
        // Falls back to -1 when the result or its data is missing.
        listener?.onDataError(result?.data?.ret ?: -1)
    }

    override fun onSuccess(
        request: TNRequest<DevicesListModel?>?,
        result: CommandResult<DevicesListModel?>?
    ) {
        resultHandler(result?.data)
    }

    fun clearListener() {
        listener = null
    }
}
