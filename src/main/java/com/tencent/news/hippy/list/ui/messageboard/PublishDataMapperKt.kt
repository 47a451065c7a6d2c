/*
 * Converts a PublishReadyData into the HippyMap shape sent to the Hippy side. The toHippyMap
 * extension always writes ret, text and from, then delegates to addVideo or addImages (never both)
 * and finally to addLocation. Each helper writes its key only when the source data has something
 * to put there.
 */
package com.tencent.news.hippy.list.ui.messageboard

import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.publish.PublishReadyData
import com.tencent.news.utils.text.StringUtil

/**
 * Writes an "img" array with one map per picture, skipping the key entirely when there are no
 * pictures; non-numeric height or width strings become 0, and the type is "image/gif" only for
 * GIFs, otherwise "image/jpeg".
 */
fun addImages(map: HippyMap, data: PublishReadyData) {
    if (data.img.isEmpty()) {
        return
    }
    val imgArray = HippyArray()
    for (pic in data.img) {
        val picMap = HippyMap()
        picMap.pushString("url", pic.url)
        picMap.pushInt("height", StringUtil.parseIntOrZero(pic.height))
        picMap.pushInt("width", StringUtil.parseIntOrZero(pic.width))
        if (pic.isGif) {
            picMap.pushString("type", "image/gif")
        } else {
            picMap.pushString("type", "image/jpeg")
        }
        imgArray.pushMap(picMap)
    }
    map.pushArray("img", imgArray)
}

fun addLocation(map: HippyMap, data: PublishReadyData) {
    // The "location" key is written only when a location is present.
    data.location?.let {
        val loc = HippyMap()
        loc.pushString("name", it.locationname)
        loc.pushString("addr", it.address)
        loc.pushString("lat", it.lat)
        loc.pushString("lng", it.lng)
        map.pushMap("location", loc)
    }
}

fun addVideo(map: HippyMap, data: PublishReadyData) {
    // Only the first video is sent, still wrapped in a one-element array under the key "Video"
    // (capital V).
    val video = data.video.firstOrNull() ?: return
    val videos = HippyArray()
    val vid = HippyMap().apply {
        pushString("vid", video.vid)
        pushString("videoId", video.videoId)
        // Integer division truncates, so a duration of 5500 is sent as 5.
        pushLong("duration", video.duration / 1000L)
        pushString("title", video.title)
        pushString("imgUrl", video.imgUrl)
        pushInt("imgWidth", video.imgWidth)
        pushInt("imgHeight", video.imgHeight)
        pushInt("videoWidth", video.videoWidth)
        pushInt("videoHeight", video.videoHeight)
        pushString("md5", video.md5)
    }
    videos.pushMap(vid)
    map.pushArray("Video", videos)
}

/**
 * 将 [PublishReadyData] 转换为 [HippyMap]
 */
fun PublishReadyData.toHippyMap(): HippyMap {
    val map = HippyMap()
    map.pushString("ret", ret)
    map.pushString("text", text)
    map.pushString("from", from)
    // A video takes precedence, so images are dropped whenever at least one video exists.
    if (video.firstOrNull() != null) {
        addVideo(map, this)
    } else {
        addImages(map, this)
    }
    addLocation(map, this)
    return map
}
