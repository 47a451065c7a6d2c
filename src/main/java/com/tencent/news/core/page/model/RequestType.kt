/*
 * Holds the two refresh-mode strings, "request" and "local"; the annotation takes no parameters
 * and is retained at runtime.
 */
package com.tencent.news.core.page.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  刷新数据的方式：使用请求，或使用本地数据
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestType {
    companion object {
        const val REQUEST: String = "request"
        const val LOCAL: String = "local"
    }
}
