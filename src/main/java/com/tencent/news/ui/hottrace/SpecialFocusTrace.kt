/*
 * Focus handler for special-topic items that supplies the cache holder as its subscription store,
 * together with its own type string, trigger source and numeric focus type.
 */
package com.tencent.news.ui.hottrace

import android.content.Context
import android.view.View
import com.tencent.news.cache.CacheHolder
import com.tencent.news.cache.BaseItemFocusCache
import com.tencent.news.model.pojo.Item

class SpecialFocusTrace(
    context: Context,
    item: Item?,
    focusBtn: View
) : FocusTraceBase(
    context,
    item,
    focusBtn
) {
    override fun getFocusType(): String {
        return "special"
    }

    override fun getCache(): BaseItemFocusCache {
        return CacheHolder.getInstance()
    }

    override fun getTriggerFrom(): String = "focus_special"

    /**
     * Reported as the FocusType in the request that sendTrace builds.
     */
    override fun getFocusType2(): Int {
        return 1
    }

}
