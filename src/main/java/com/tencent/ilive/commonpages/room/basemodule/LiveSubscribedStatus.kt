/*
 * Serializable value pairing a count with a status code that may be null.
 */
package com.tencent.ilive.commonpages.room.basemodule

import java.io.Serializable

data class LiveSubscribedStatus(val count: Long, val status: Int?) : Serializable
