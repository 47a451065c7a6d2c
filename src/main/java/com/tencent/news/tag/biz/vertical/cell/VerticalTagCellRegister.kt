/*
 * Maps tag-page list data to list entries and their view holders in two steps. resolveItem looks
 * at an Item's show type or module type and wraps the item in the matching model class, whose view
 * type is a layout resource from TagLayouts. createViewHolder then receives that view type,
 * inflates it as a layout and builds the holder that binds it. A model and a holder pair up here
 * only through that shared layout id, so adding a cell type here means adding a branch in each
 * method.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.recommend.cell.TagRecommendItem
import com.tencent.news.tag.biz.recommend.cell.TagRecommendViewHolder
import com.tencent.news.tag.biz.thing.view.cell.DescWithBackgroundViewHolder
import com.tencent.news.tag.biz.thing.view.cell.ThingBehaviorCell
import com.tencent.news.tag.biz.thing.view.cell.ThingCell
import com.tencent.news.tag.biz.thing.view.cell.ThingFoldViewHolder
import com.tencent.news.tag.biz.thing.view.cell.ThingHeaderImageHolder
import com.tencent.news.tag.biz.thing.view.cell.ThingItemModel
import com.tencent.news.tag.biz.thing.view.cell.ThingSubCell
import com.tencent.news.tag.biz.thing.view.cell.TitleAndTextViewHolder
import com.tencent.news.tag.cell.TagCellModel
import com.tencent.news.tag.cell.ThingVerifierBlankCellItem
import com.tencent.news.tag.cell.ThingVerifierBlankCellViewHolder
import com.tencent.news.tag.cell.ThingVerifierCardItem
import com.tencent.news.tag.cell.ThingVerifierCardViewHolder
import com.tencent.news.tag.cell.ThingVerifierFooterItem
import com.tencent.news.tag.cell.ThingVerifierModuleFooterViewHolder
import com.tencent.news.tag.cell.followtag.FollowTagBehaviorModel
import com.tencent.news.tag.cell.followtag.FollowTagCellViewHolder
import com.tencent.news.tag.cell.followtag.FollowTagDetailItem
import com.tencent.news.tag.cell.followtag.FollowTagDetailViewHolder
import com.tencent.news.tag.cell.followtag.FollowTagExpandItem
import com.tencent.news.tag.cell.followtag.FollowTagExpandModel
import com.tencent.news.tag.cell.followtag.FollowTagExpandViewHolder
import com.tencent.news.tag.cell.followtag.FollowTagExpandViewHolder2
import com.tencent.news.tag.cell.followtag.FollowTagItem
import com.tencent.news.tag.cell.followtag.FollowTagSimpleModel
import com.tencent.news.tag.cell.followtag.FollowTagViewHolder
import com.tencent.news.tag.cell.followtag.FollowTagViewHolder2
import com.tencent.news.tag.cell.recenttag.RecentTagItem
import com.tencent.news.tag.cell.recenttag.RecentTagViewHolder
import com.tencent.news.tag.module.TagLayouts

/**
 * The annotation registers this factory with the list framework; the priority number is read by
 * that framework, not by this class.
 */
@RegListItemRegister(priority = 2600)
class VerticalTagCellRegister : ListItemFactory {

    /**
     * Returns null for anything that is not an Item, including null, and for Items that match none
     * of the checks below.
     */
    override fun resolveItem(param: Any?): ListItemHolder? {
        val item = param as? Item ?: return null
        // Branches are tried from top to bottom and the first matching check wins, so moving a
        // line changes the result for any item that passes more than one check.
        return when {
            ItemClassifier.isPicShowType443(item) -> FollowTagItem(item)
            ItemClassifier.isPicShowType444(item) -> FollowTagBehaviorModel(item)
            ItemClassifier.isPicShowType1035(item) -> FollowTagExpandModel(item)
            ItemClassifier.isPicShowType1036(item) -> RecentTagItem(item)
            // Show type 445 splits on an extra flag. With key_is_checker_detail set to true the
            // item becomes a verifier card. When the flag is absent it defaults to false and the
            // item becomes the verifier footer.
            ItemClassifier.isPicShowType445(item) -> {
                if (ItemClassifier.getExtraDataOrDefault(item, "key_is_checker_detail", false)) {
                    ThingVerifierCardItem(item)
                } else {
                    ThingVerifierFooterItem(item)
                }
            }
            ItemClassifier.isPicShowType450(item) -> ThingVerifierBlankCellItem(item)
            ItemClassifier.isModuleItemType96(item) -> TagCellModel(item)
            ItemClassifier.isPicShowType452(item) -> TagRecommendItem(item)
            // Show type 503 becomes the sub cell variant only when the item is shown in the hot
            // spot tab; otherwise it becomes the plain thing cell.
            ItemClassifier.isPicShowType503(item) -> {
                if (ItemClassifier.isShownInHotSpotTab(item)) {
                    ThingSubCell(item)
                } else {
                    ThingCell(item)
                }
            }
            ItemClassifier.isPicShowType9203(item) -> ThingItemModel(item)
            ItemClassifier.isPicShowType9204(item) -> ThingBehaviorCell(item)
            // Show type 544 gives VerticalTagFocusAfterModel with the focus layout, and 543 gives
            // its subclass VerticalTagFocusBeforeModel with the fake focus layout. Below, these
            // layouts are served by VerticalTagFocusCellViewHolder and
            // VerticalTagFakeFocusViewHolder.
            ItemClassifier.isPicShowType544(item) -> VerticalTagFocusAfterModel(item)
            ItemClassifier.isPicShowType543(item) -> VerticalTagFocusBeforeModel(item)
            ItemClassifier.isModuleItemType101(item) -> FollowTagSimpleModel(item)
            ItemClassifier.isModuleItemType102(item) -> FollowTagExpandItem(item)
            ItemClassifier.isModuleItemType103(item) -> FollowTagDetailItem(item)
            else -> null
        }
    }

    /**
     * Builds the holder for a view type produced by the models above. Each branch inflates
     * viewType itself as the layout resource, so every TagLayouts value matched here must be a
     * layout id. View types that match no branch return null.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            TagLayouts.followTagLayout2 -> FollowTagViewHolder2(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.followTagLayout -> FollowTagViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.followTagExpandLayout -> FollowTagExpandViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.recentTagLayout -> RecentTagViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            // Both verifier card layouts share one holder class; only the inflated layout differs.
            TagLayouts.thingVerifierCardLayout,
            TagLayouts.thingVerifierCardLayout2 -> ThingVerifierCardViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.thingVerifierFooterLayout -> ThingVerifierModuleFooterViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.thingVerifierBlankLayout -> ThingVerifierBlankCellViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.tagRecommendLayout -> TagRecommendViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.titleAndTextLayout -> TitleAndTextViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.thingFoldLayout -> ThingFoldViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.descWithBackgroundLayout -> DescWithBackgroundViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.thingHeaderImageLayout -> ThingHeaderImageHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.verticalTagFocusLayout -> VerticalTagFocusCellViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.verticalTagFakeFocusLayout -> VerticalTagFakeFocusViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.followTagCellLayout -> FollowTagCellViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.followTagExpandLayout2 -> FollowTagExpandViewHolder2(
                inflateItemView(
                    context, parent, viewType
                )
            )
            TagLayouts.followTagDetailLayout -> FollowTagDetailViewHolder(
                inflateItemView(
                    context, parent, viewType
                )
            )
            else -> null
        }
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and the view comes back
     * unattached for the recycler to add. When parent is null, no layout params are taken from it.
     */
    fun inflateItemView(context: Context, parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(context).inflate(viewType, parent, false)
    }
}
