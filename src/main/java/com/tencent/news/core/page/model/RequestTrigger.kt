/*
 * Holds the two request-trigger strings, "click" and "auto"; runtime retention keeps the
 * annotation readable by reflection.
 */
package com.tencent.news.core.page.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  触发新的请求的类型：点击，或自动
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestTrigger {
    companion object {
        const val CLICK: String = "click"
        const val AUTO: String = "auto"
    }
}
