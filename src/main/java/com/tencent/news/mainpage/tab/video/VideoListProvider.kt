/*
 * An @Api video list holder: set Items, query count or emptiness, and play one Item with an
 * optional LifecycleOwner.
 */
package com.tencent.news.mainpage.tab.video

import androidx.lifecycle.LifecycleOwner
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoListProvider {
    fun getItemCount(): Int

    fun hasItems(): Boolean

    fun playItem(lifecycleOwner: LifecycleOwner?, itemData: Item?)

    fun setItems(list: List<Item?>?)
}
