/*
 * Looks up the cast session info for an id, or returns null.
 */
package com.tencent.news.video.cast.business

import com.tencent.news.video.cast.model.CastSessionInfo

/** 根据 [id] 查找对应的投屏信息 */
fun interface CastItemFinder {

    fun findItemById(id: String): CastSessionInfo?
}
