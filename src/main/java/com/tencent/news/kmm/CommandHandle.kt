/*
 * Wraps a submitted TNRequest as a NetworkRequest2 so shared code can cancel it.
 */
package com.tencent.news.kmm

import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.renews.network.base.command.TNRequest

internal class CommandHandle(
    private val command: TNRequest<*>
) : NetworkRequest2 {
    override fun cancel() {
        command.cancelRequest()
    }
}
