/*
 * Serializable response with code, msg and nullable subscription status data.
 */
package com.tencent.news.live.subscribe

import java.io.Serializable

data class LiveSubscribedStatusRet(val code: Int, val msg: String, val data: LiveSubscribedStatus?) : Serializable
