/*
 * Interface, marked @Api, that groups per-item operations. It checks whether an item can be acted
 * on or shared, and opens or shares it with an optional channel and close Runnable. It also
 * returns the item's URL.
 */
package com.tencent.news.topic.api

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicItemActions {
    fun isItemActionable(item: Item?): Boolean
    /**
     * Unlike openItem, this takes an extra path argument and returns a Boolean result.
     */
    fun openItemWithTitle(
        context: Context?,
        item: Item?,
        path: String?,
        channel: String?,
        closeRunnable: Runnable?
    ): Boolean

    fun openItem(
        context: Context?,
        item: Item?,
        channel: String?,
        closeRunnable: Runnable?
    )

    fun isItemShareable(item: Item?): Boolean
    fun refreshActions()
    fun shareItem(
        context: Context?,
        item: Item?,
        channel: String?,
        closeRunnable: Runnable?
    )
    fun getItemUrl(item: Item?): String?
}
