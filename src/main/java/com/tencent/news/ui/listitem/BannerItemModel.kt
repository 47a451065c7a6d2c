/*
 * Wraps an Item as a list model for a topic banner layout. It gives both its primary and secondary
 * behavior a LowPriorityBehavior, and it adds the item's id to the parent's extras.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.topic.TopicLayouts
import com.tencent.news.utils.lang.MapBuilder

class BannerItemModel(item: Item?) : NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int = TopicLayouts.TOPIC_LAYOUT_28

    override fun getMaxCount(): Int = 6

    /**
     * The parent's extras are copied first, so the "banner_module_id" key takes the id from
     * ItemStaticMethod.safeGetId even if the parent already set that key.
     */
    override fun getExtras(): Map<String, Any> {
        return MapBuilder()
            .putMap(super.getExtras())
            .put("banner_module_id", ItemStaticMethod.safeGetId(item))
            .params
    }
}
