/*
 * Focus handler for hot-trace items that plugs the hot-trace cache, its type string, trigger
 * source and numeric focus type into the shared trace flow.
 */
package com.tencent.news.ui.hottrace

import android.content.Context
import android.view.View
import com.tencent.news.cache.HotTraceFocusCache
import com.tencent.news.cache.BaseItemFocusCache
import com.tencent.news.model.pojo.Item

class HotTraceFocus(
    context: Context,
    item: Item?,
    focusBtn: View
) : FocusTraceBase(
    context,
    item,
    focusBtn
) {
    /**
     * This string type is separate from the numeric type below, which goes into the report
     * request.
     */
    override fun getFocusType(): String {
        return "hot_trace"
    }

    override fun getCache(): BaseItemFocusCache {
        return HotTraceFocusCache.getInstance()
    }

    override fun getTriggerFrom(): String = "focus_hot_trace"

    /**
     * Passed to the request builder as the FocusType when a focus change is reported.
     */
    override fun getFocusType2(): Int {
        return 2
    }

}
