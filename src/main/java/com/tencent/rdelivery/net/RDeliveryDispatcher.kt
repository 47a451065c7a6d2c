package com.tencent.rdelivery.net

import android.util.Pair
import com.tencent.rdelivery.FetchTask
import com.tencent.rdelivery.listener.RDeliveryListener

/**
 * Starts the pulls of several remote config tasks together: each pair holds a task and the
 * listener (may be null) that hears its result; null pairs and tasks are skipped.
 */
object RDeliveryDispatcher {

    fun dispatch(taskPairs: List<Pair<FetchTask?, RDeliveryListener?>?>) {
        for (pair in taskPairs) {
            pair?.first?.requestFullRemoteData(pair.second)
        }
    }
}
