/*
 * Fetches a registered behavior by class from a host; a null host gives null.
 */
package com.tencent.news.kkvideo.shortvideo.contract

object BehaviorUtil {
    @JvmStatic
    fun <T> getBehavior(holder: VideoPageHost?, clazz: Class<T>): T? {
        return holder?.getBehavior(
            clazz
        )
    }
}
