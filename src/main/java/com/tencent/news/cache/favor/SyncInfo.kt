/*
 * Server reply to the favorite batch sync; ret 0 means success.
 */
package com.tencent.news.cache.favor

import java.io.Serializable

data class SyncInfo(val ret: Int, val info: String) : Serializable
