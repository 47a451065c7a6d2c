package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

/**
 * Hears the result of a pull made for one config (RDelivery.requestSingleRemoteData): the config of the key (null when the
 * server has none), or why the pull failed.
 */
interface SingleRemoteDataListener {

    fun onSuccess(data: RDeliveryData?)

    fun onFail(s: String)
}
