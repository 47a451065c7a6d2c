/*
 * Callback given the previous and current data item, either of which may be null.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

interface DataChangeListener {

    fun onDataChange(old: RDeliveryData?, new: RDeliveryData?)

}
