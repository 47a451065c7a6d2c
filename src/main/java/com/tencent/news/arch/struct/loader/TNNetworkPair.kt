/*
 * Bundles a request with its result for callbacks such as FunctionalResponseListener. toString
 * prints both under the TNNetwork label.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest

/**
 * Request-response pair for struct network calls
 */
data class TNNetworkPair<T>(
    val request: TNRequest<T>,
    val response: CommandResult<T>,
) {
    override fun toString(): String = "TNNetwork(request=$request, response=$response)"
}
