/*
 * Lets an implementation declare a type and decide whether an item qualifies; by default isMatch
 * ignores host and returns isValid, which is false.
 */
package com.tencent.news.video.relate.core

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.model.pojo.Item

interface RelateItemFilter {

    val type: Int

    fun isValid(item: Item): Boolean {
        return false
    }

    fun isMatch(item: Item, host: VideoPageHost?): Boolean {
        return isValid(item)
    }
}
