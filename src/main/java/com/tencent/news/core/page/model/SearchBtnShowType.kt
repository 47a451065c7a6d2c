/*
 * Runtime-retained annotation holding search button show-type integers; only CORNER_BG_STYLE,
 * value 2, is defined.
 */
package com.tencent.news.core.page.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class SearchBtnShowType {
    companion object {
        const val CORNER_BG_STYLE: Int = 2
    }
}
