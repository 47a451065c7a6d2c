package com.tencent.news.model

/**
 * Kind of content a [PublishData] holds (its type): an article, a video or a video collection.
 */
enum class ContentType(val type: Int) {
    Article(0),
    Video(1),
    VideoCollection(2),
}
