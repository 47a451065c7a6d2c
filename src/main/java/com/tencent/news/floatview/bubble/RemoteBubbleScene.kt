package com.tencent.news.floatview.bubble

/**
 * Scenes that a remote bubble message names in bubble_msg_scene; value is the string the server
 * sends. The care-bottom scene is the care channel's own id.
 */
enum class RemoteBubbleScene(val value: String) {
    BUBBLE_ON_CARE_BOTTOM("news_care_bottom"),
}
