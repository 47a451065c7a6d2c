/*
 * Registered factory that turns raw Item data into vertical tag list models by picShowType and
 * builds the matching view holder for each layout type. resolveItem returns null for non-Item
 * input, for unknown picShowType values and for items rejected by the ItemClassifier checks, so no
 * model is produced for them here. createViewHolder inflates the layout for the given type and
 * wraps it in the holder for that layout, returning null for any type it does not know.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagItemLayouts

@RegListItemRegister(priority = 2700) //注册对应VH
class VerticalTagItemFactory : ListItemFactory {
    override fun resolveItem(o: Any?): ListItemHolder? {
        return when ((o as? Item)?.picShowType) {
            407 -> VerticalTagVideoItem(o)
            408 -> VerticalTagTypeAModel(o)
            // Checks run in order: an excluded item yields null even if it has a background image,
            // and a background-image item becomes a card before the channel check is tried.
            421 -> {
                o
                if (ItemClassifier.isTagPicExcluded(o)) {
                    null
                } else if (ItemClassifier.isBgImageModule(o)) {   // 有背景色和图片的item都是卡片模块
                    VerticalTagCardItem(o)
                } else if (ItemClassifier.isPicType421WithChannel(o)) {
                    VerticalTagNewsItem(o)
                } else {
                    null
                }
            }
            // Any one of the three rejections drops the item. Only an item that passes all three
            // becomes a banner, and its holder expects a VerticalTagNewsItem.
            447 -> {
                o
                if (ItemClassifier.isNoExposureModuleItem(o)
                    || ItemClassifier.isBannerUnsupported(o)
                    || ItemClassifier.isBannerExcluded(o)) {
                    null
                } else {
                    VerticalTagBannerItem((o))
                }
            }
            else -> null
        }
    }

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?, itemType: Int): BaseViewHolder<*>? {
        return when(itemType) {
            TagItemLayouts.tagNewsModule -> TagNewsModuleViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, viewGroup, itemType))
            TagItemLayouts.verticalTagVideo -> TagCardViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, viewGroup, itemType))
            TagItemLayouts.verticalTagNews -> CardContainerResViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, viewGroup, itemType))
            TagItemLayouts.verticalTagCard -> CardContainerUrlViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, viewGroup, itemType))
            TagItemLayouts.verticalTagBanner -> VerticalTagContainerViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, viewGroup, itemType))
            else -> null
        }
    }
}
