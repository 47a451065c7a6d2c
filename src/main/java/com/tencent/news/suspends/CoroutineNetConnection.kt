/*
 * Wraps NetStatusManager callbacks in a cold Flow. Each collector registers its own
 * NetStatusChannelListener, receives statuses through the callbackFlow channel on Dispatchers.IO,
 * and unregisters when collection stops.
 */
package com.tencent.news.suspends

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.netstatus.NetworkStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

fun registerNetChangeFlow(): Flow<NetworkStatus> {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34980, 1.toShort())
    // A non-null redirector replaces the whole body, and its result is returned instead.
    if (redirector != null) return redirector.redirect(1.toShort()) as Flow<NetworkStatus>

    return callbackFlow {
        val listener = NetStatusChannelListener(this)

        NetStatusManager.getInstance().addNetStatusListener(listener)
        // awaitClose keeps the producer suspended until cancellation, then removes this exact
        // listener so NetStatusManager keeps no reference to it.
        awaitClose { NetStatusManager.getInstance().removeNetStatusListener(listener) }
    }.flowOn(Dispatchers.IO)
}
