/*
 * Predicate deciding whether an implementer accepts an Item with its Bundle, either possibly null.
 */
package com.tencent.news.video.playlogic.behavior

import android.os.Bundle

import com.tencent.news.model.pojo.Item

interface ItemBundleFilter {
    fun canHandle(item: Item?, bundle: Bundle?): Boolean
}
