/*
 * Filters repeated clicks on action-bar items. A click is accepted when the item id or channel
 * differs from the remembered item; a click on the same item is accepted only once more than 1000
 * ms have passed since recordClickTime was last called. tryAcceptClick never updates the time
 * itself.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.utils.text.StringUtil
import kotlin.math.abs

internal class ActionBarClickDebouncer {

    private var currentItem: ButtonData? = null

    private var lastClickTime = 0L

    fun isSameItem(data: ButtonData): Boolean {
        return StringUtil.isEqual(currentItem?.item?.id, data.item.id) &&
            StringUtil.isEqual(currentItem?.channel, data.channel)
    }

    fun tryAcceptClick(data: ButtonData): Boolean {
        val isSame = isSameItem(data)
        return if (isSame) {
            // For example, if the last recorded click was at 5000 ms and this one comes at 5800
            // ms, the gap is 800 and the click is rejected.
            abs(System.currentTimeMillis() - lastClickTime) > 1000
        } else {
            currentItem = data
            true
        }
    }

    fun recordClickTime() {
        lastClickTime = System.currentTimeMillis()
    }
}
