/*
 * Int codes for the direction a list request loads: top, bottom or reset.
 */
package com.tencent.news.core.list.model

@Retention(AnnotationRetention.RUNTIME)
annotation class ListRequestForward {
    companion object {
        const val TOP_REFRESH = 0
        const val BOTTOM_REFRESH = 1
        const val RESET = 2
    }
}
