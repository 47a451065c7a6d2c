package com.tencent.news.model

/**
 * Publish state of a [PublishData] (its pubFlag): not known yet (a new article) or a draft.
 */
enum class PubFlag(val type: Int) {
    Unknow(0),
    Draft(1),
}
