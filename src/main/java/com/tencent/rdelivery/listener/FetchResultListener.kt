/*
 * Receives a fetch outcome: on success, separate lists of added, refreshed and deleted items; on
 * failure, an error message.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

interface FetchResultListener {

    fun onSuccess(
        addItems: List<RDeliveryData>,
        refreshItems: List<RDeliveryData>,
        deleteItems: List<RDeliveryData>
    )

    fun onFail(errorMsg: String)

}
