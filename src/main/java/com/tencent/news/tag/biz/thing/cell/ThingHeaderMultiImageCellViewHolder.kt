/*
 * Binds a ThingPlainHeaderItem into a cell that holds a multi-image banner. Top binding and
 * bindItemData both run the base news binding and then reset margins. Content binding passes the
 * item and its title to the banner.
 */
package com.tencent.news.tag.biz.thing.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.view.ThingHeaderMultiImageView
import com.tencent.news.utils.view.ViewUtils

class ThingHeaderMultiImageCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Looked up on first access, which is the first time bindBannerData runs with a non-null item.
     */
    val bannerView: ThingHeaderMultiImageView by lazy {
        view.findViewById(TagViewIds.thingHeaderMultiImageView)
    }

    override fun onBindTop(e: ListItemHolder?) {
        // A holder of any other type than ThingPlainHeaderItem fails the cast and throws; null
        // passes through.
        bindBaseItem(e as ThingPlainHeaderItem?)
    }

    override fun onBindContent(e: ListItemHolder?) {
        bindBannerData(e as ThingPlainHeaderItem?)
    }

    override fun bindItemData(b: NewsListItem?) {
        bindBaseItem(b as ThingPlainHeaderItem?)
    }

    fun bindBaseItem(data: ThingPlainHeaderItem?) {
        super.bindItemData(data)
        // Runs after the base binding, so these margins end up at 0 whatever it set.
        ViewUtils.setMarginsByFlags(itemView, 4096, 0)
        ViewUtils.setMarginsByFlags(itemView, 16, 0)
    }

    fun bindBannerData(e: ThingPlainHeaderItem?) {
        // When the holder or its item is null, the banner is left showing whatever it showed
        // before.
        if (e != null && e.item != null) {
            bannerView.bindData(e.item, e.title)
        }
    }
}
