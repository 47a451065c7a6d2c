/*
 * Source-only annotation holding the lowercase method strings that performRequest matches against
 * getMethod.
 */
package com.tencent.ams.dynamicwidget.http

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Method {
    companion object {
        const val GET = "get"
        const val POST = "post"
    }
}
