/*
 * Adapts a network response callback into the ability callback map, turning failure or
 * cancellation into error reports. Success is left to the response parser that writes the file.
 */
package com.tencent.news.basic.ability

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 下载媒体文件的回调
 */
class DownloadCallback(private val callback: (Map<String, Any?>) -> Unit) : ResponseCallback<Any> {
    /**
     * Left empty because the success report is sent from the bytes parser once the file is saved,
     * not here.
     */
    override fun onSuccess(req: TNRequest<Any>?, result: CommandResult<Any>?) { }

    override fun onError(req: TNRequest<Any>?, result: CommandResult<Any>?) {
        callbackError("download failed", callback)
    }

    /**
     * A canceled download is reported as an error too, so the caller always gets an answer.
     */
    override fun onCanceled(req: TNRequest<Any>?, result: CommandResult<Any>?) {
        callbackError("download cancel", callback)
    }
}
