/*
 * Receives either a map of data items keyed by Long values, or an error message.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

interface DataMapListener {

    fun onSuccess(dataMap: Map<Long, RDeliveryData>)

    fun onFail(errorMsg: String)

}
