/*
 * Turns one RDelivery single-data callback into a coroutine result. Each callback resumes the
 * given continuation once, either with the parsed routing table or with an exception.
 */
package com.tencent.news.redirect.update

import com.tencent.news.qnrouter.RoutingTableItem
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.SingleRemoteDataListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class RemoteTableListener(
    private val continuation: Continuation<List<RoutingTableItem>?>
) : SingleRemoteDataListener {
    override fun onFail(s: String) {
        continuation.resumeWithException(Exception(s))
    }

    override fun onSuccess(data: RDeliveryData?) {
        // A parse error, such as malformed JSON, resumes with that exception; the return stops a
        // second resume.
        val routingTable = try {
            RoutingTableUpdater.parseRoutingTable(data)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
            return
        }
        if (routingTable != null) {
            continuation.resume(routingTable)
        } else {
            // Null here means null data, a blank value or an empty JSON array.
            continuation.resumeWithException(Exception("no data"))
        }
    }
}
