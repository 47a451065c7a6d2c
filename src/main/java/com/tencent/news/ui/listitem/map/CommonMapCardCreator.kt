/*
 * Gives PicShowTypeFactory the common map layout and two builders: one wraps an Item in a
 * MapCardItem, the other wraps a view in a CommonMapCellViewHolder.
 */
package com.tencent.news.ui.listitem.map

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.R

@RegListItemRegister(priority = 4000)
class CommonMapCardCreator : PicShowTypeFactory(
    726,
    R.layout.news_item_common_map,
    { item: Item -> MapCardItem(item) },
    { view: View -> CommonMapCellViewHolder(view) },
    null
)
