/*
 * List item factory that turns an Item with picShowType 511 into a TagRecommendItem and inflates a
 * TagRecommendViewHolder2 for the tag recommend layout. Other data, other picShowType values and
 * other view types all get null.
 */
package com.tencent.news.tag.biz.TagRecommend

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIdsA

@RegListItemRegister(priority = 2300)
class TagRecommendRegister : ListItemFactory {
    override fun resolveItem(data: kotlin.Any?): ListItemHolder? {
        // Null or non-Item data returns null before the type check.
        val item = (data as? Item) ?: return null
        // Only items with picShowType 511 are shown as tag recommendations
        if (item.picShowType != 511) return null
        return TagRecommendItem(item)
    }

    override fun createViewHolder(parent: Context, parentView: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        if (viewType != TagResourceIdsA.tagRecommendLayout) {
            return null
        }
        // The view is inflated from the layout id passed as viewType, which here is always
        // tagRecommendLayout.
        val view = ListItemFactory.ItemViewInflater.inflateItemView(parent, parentView, viewType)
        return TagRecommendViewHolder2(view)
    }
}
