/*
 * Reports a result for a nullable key with a success flag, or a failure message.
 */
package com.tencent.rdelivery.listener

interface UpdateListener {

    fun onResult(key: String?, success: Boolean)

    fun onFail(errorMsg: String)

}
