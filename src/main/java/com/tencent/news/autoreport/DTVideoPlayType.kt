package com.tencent.news.autoreport

/**
 * How a reported video plays: on demand or as a live match; value goes to the report SDK's video
 * entity as its play type.
 */
enum class DTVideoPlayType(val value: Int) {
    VIDEO(1),
    LIVING_MATCH(2),
}
