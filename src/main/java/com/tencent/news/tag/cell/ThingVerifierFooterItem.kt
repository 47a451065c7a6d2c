/*
 * List entry that maps an item to the verifier module footer layout as its view type.
 */
package com.tencent.news.tag.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts

/**走证模块底部*/
class ThingVerifierFooterItem(item: Item?): NewsListItem(item) {
    override fun getViewType(): Int {
        return TagLayouts.thingVerifierFooter
    }
}
