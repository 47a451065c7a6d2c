/*
 * Wraps every item, unconditionally, in a ThingPlainHeaderItem for the multi-image header factory.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item

internal object ThingHeaderMultiImageItemMapper : (Item) -> ListItemHolder {
    override fun invoke(item: Item): ListItemHolder {
        return ThingPlainHeaderItem(item)
    }
}
