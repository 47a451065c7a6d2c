/*
 * Mutable per-request record filled by ImageLoadListener; requestId is taken but not stored.
 */
package com.tencent.news.image

/**
 * 图片加载使用信息
 *
 */
class ImageLoadStat(requestId: String, startTime: Long) {
    val startTime = startTime
    var endTime: Long = 0

    var decodeTime: String = ""
    var cacheType: String = ""
     var isSuccess = false
     var isHitCache = false
     var dataSize: String = ""
}
