/*
 * Serializable task description with type constants; the two check methods match a task by its
 * type and event_id against a given event id.
 */
package com.tencent.news.cubetask

import java.io.Serializable

data class Task(val tab_id: String?,
                val duration: Long,
                val type: String?,
                val event_id: String?) : Serializable {

    companion object {
        const val TYPE_DURATION = "duration"
        const val TYPE_TABM_DURATION = "tabmDuration"
        const val TYPE_COUNTER = "counter"
        const val TYPE_TAB_ARTICLE_COMMENT = "tabArticleComment"
        const val TYPE_TAB_WENDA = "tabWenda"
        const val TYPE_EVENT_PUB_NEWS = "eventPubNews"
        const val TYPE_EVENT_COMMENT = "eventComment"
        private const val serialVersionUID = 9045389972201883789L
    }

    /**
     * 是否有留言数的任务
     */
    fun hasCommentTask(eventId: String?): Boolean {
        // Only eventComment tasks can match; any other type returns false.
        if (type != TYPE_EVENT_COMMENT) {
            return false
        }

        // An empty or null event_id never matches, even when eventId is also empty, e.g. "" and ""
        // give false.
        return if (event_id.isNullOrEmpty()) {
            false
        } else {
            eventId == event_id
        }
    }

    /**
     * 是否有tab浏览时长的任务
     */
    fun hasTabMTask(eventId: String?): Boolean {
        // Same rule as hasCommentTask, but for tabmDuration tasks.
        if (type != TYPE_TABM_DURATION) {
            return false
        }

        return if (event_id.isNullOrEmpty()) {
            false
        } else {
            eventId == event_id
        }
    }

    override fun toString(): String {
        return "tab_id=$tab_id, duration=$duration, type=$type event_id=$event_id"
    }
}
