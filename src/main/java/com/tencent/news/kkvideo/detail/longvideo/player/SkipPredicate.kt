/*
 * Fun interface, so a lambda can supply the skip decision.
 */
package com.tencent.news.kkvideo.detail.longvideo.player

internal fun interface SkipPredicate {
    fun shouldSkip(): Boolean
}
