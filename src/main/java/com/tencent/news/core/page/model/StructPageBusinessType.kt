/*
 * Annotation whose companion holds the string constants for page business types; a value can
 * differ from its constant's name, as TOPIC maps to "weibo".
 */
package com.tencent.news.core.page.model

annotation class StructPageBusinessType {
    companion object {
        const val TOPIC = "weibo"

        const val COLUMN = "column_detail"

        const val QA = "wenda"

        const val EVENT = "hot_event"

        const val IP = "ip"
    }
}
