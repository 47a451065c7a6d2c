/*
 * Source-only annotation naming HttpError types: a transport failure versus a non-zero server
 * retCode.
 */
package com.tencent.ams.dynamicwidget.http

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ErrorCode {
    companion object {
        const val HTTP_FAILED = 1
        const val SERVER_FAILED = 2
    }
}
