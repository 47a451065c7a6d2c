/*
 * Maps raw Item data to list models by picShowType, and creates the view holder for each layout
 * id. resolveItem picks the model, and the model's view type then drives createViewHolder. For
 * type 518 it first drops entries the user already follows. If fewer than three entries remain, it
 * turns the module into a plain cell with ads blocked and exposure suppressed.
 */
package com.tencent.news.focus

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.cell.CellNewsItemModel
import com.tencent.news.cell.CellNewsViewHolder
import com.tencent.news.focus.topcplist.TopCpListItem
import com.tencent.news.focus.topcplist.TopCpListViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemFactory.ItemViewInflater
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 2300)
class FocusItemRegister : ListItemFactory {

    override fun resolveItem(data: Any?): ListItemHolder? {
        val item: Item? = data as? Item
        val picShowType: Int? = item?.picShowType
        // Data that is not an Item, or an item without picShowType, yields null.
        if (picShowType == null) {
            return null
        }
        return when (picShowType) {
            190 -> UserRecommendModel(item)
            518 -> {
                val focusItem = data as Item
                val moduleItemList = focusItem.moduleItemList
                val filterList = ArrayList<Item>()
                // Entries already marked as followed in UserFocusCache are skipped. A null
                // moduleItemList leaves filterList empty.
                moduleItemList?.forEach {
                    val moduleItem = (it as Item)
                    if (!UserFocusCache.getInstance().isFocused(moduleItem)) {
                        filterList.add(moduleItem)
                    }
                }
                // Example: 5 entries with 3 followed leave 2, which is below the threshold, so the
                // item becomes a CellNewsItemModel. With 3 or more left, the filtered list
                // replaces the module's newslist in place on the same Item.
                if (filterList.size >= 3) {
                    focusItem.getNewsModule()?.newslist = filterList
                    focusItem.forbidInsertAds = 0
                    focusItem.forceNotExposure = ""//正常曝光
                    FocusModuleModel(focusItem)
                } else {
                    focusItem.forbidInsertAds = 1
                    focusItem.forceNotExposure = "1"//不走曝光接口
                    CellNewsItemModel(focusItem)
                }
            }
            520 -> TopCpListItem(data as Item)
            else -> null
        }
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        return when (viewType) {
            FocusLayoutIds.focusLayoutTextId -> {
                UserRecommendViewHolder(ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            FocusLayoutIds.focusLayoutMainId -> {
                CpListPanelViewHolder(ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            FocusLayoutIds.focusLayoutVideoId -> {
                TopCpListViewHolder(ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            // Creates the plain cell holder for resId05. Any other view type returns null.
            BaseBizIdsTwo.resId05 -> {
                CellNewsViewHolder(ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            else -> null
        }
    }
}
