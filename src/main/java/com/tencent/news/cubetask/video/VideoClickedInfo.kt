package com.tencent.news.cubetask.video

/**
 * The list video that the user clicked while a cube task waits on it: its id, whether it came from
 * a click, and whether it has been seen on screen since.
 */
data class VideoClickedInfo(
    val videoId: String,
    val clicked: Boolean,
    var hasShownInScreen: Boolean
)
