/*
 * Serializable result wrapper holding a code, a message and optional status data.
 */
package com.tencent.ilive.commonpages.room.basemodule

import java.io.Serializable

data class LiveSubscribedStatusRet(val code: Int, val msg: String, val data: LiveSubscribedStatus?) : Serializable
