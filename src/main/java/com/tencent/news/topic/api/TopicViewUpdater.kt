/*
 * Single-method interface that TopicHeaderBinder returns, so callers can invoke update() after
 * binding.
 */
package com.tencent.news.topic.api

interface TopicViewUpdater {
    fun update()
}
