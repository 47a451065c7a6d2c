package com.tencent.news.ilive.api

/**
 * A live room's reservation state: the room's cmsid and 1 when reserved, 0 when not.
 */
data class SubscribeStatus(val cmsid: String, val status: Int)
