/*
 * Receives a config key together with its old and new data, either of which may be null.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

interface ConfigChangeListener2 {

    fun onConfigChanged(key: String, oldValue: RDeliveryData?, newValue: RDeliveryData?)

}
