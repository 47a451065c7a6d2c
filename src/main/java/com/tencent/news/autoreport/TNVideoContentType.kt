package com.tencent.news.autoreport

/**
 * What a reported video is: the content itself or an ad; value goes to the report SDK's video
 * entity as its content type.
 */
enum class TNVideoContentType(val value: Int) {
    VIDEO(0),
    AD(1),
}
