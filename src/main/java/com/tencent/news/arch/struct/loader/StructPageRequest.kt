/*
 * A request whose start builds the page in process instead of over the network. It calls the page
 * factory with its own builder, wraps the page in a result marked HTTP OK, and logs the page's
 * widgets under the chlid body parameter. It then reports success.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.StructWidgetLog
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.CommandResultBuilder
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.TNRequest

class StructPageRequest<T : StructPageWidget>(
    private val pageFactory: (pageRequest: TNRequest.PostRequest<T>) -> T?,
    private val builder: TNRequest.PostRequest<T>
) : TNRequest<T>(builder) {

    override fun start() {
        val resultBuilder = CommandResultBuilder<T>(this)
        resultBuilder.httpCode = HttpCode.STATUS_OK
        resultBuilder.data = pageFactory(builder)
        val channelId = builder.getBodyParams("chlid")
        StructWidgetLog.logWidgetList(channelId, resultBuilder.data?.allWidgets)
        val result = CommandResult(resultBuilder)
        // Success is reported even when the factory returns null. Nothing is reported if no
        // response callback is set.
        response?.onSuccess(this, result)
    }

}
