/*
 * Serializable value with a subscription count and an optional status code.
 */
package com.tencent.news.live.subscribe

import java.io.Serializable

data class LiveSubscribedStatus(val count: Long, val status: Int?) : Serializable
