/*
 * Callback that receives a throwable, possibly null, when an error occurs.
 */
package com.tencent.rdelivery.reshub.processor

interface ErrorCallback {

    fun onError(throwable: Throwable?)

}
