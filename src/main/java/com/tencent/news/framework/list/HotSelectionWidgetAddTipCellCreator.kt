/*
 * Registers a PicShowTypeFactory pairing 10102 and the hotSelectionWidgetAddTip layout with
 * ItemCellModel data and HotSelectionWidgetAddTipViewHolder views.
 */
package com.tencent.news.framework.list

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(4001)
class HotSelectionWidgetAddTipCellCreator : PicShowTypeFactory(
    10102,
    HotLayoutIds.hotSelectionWidgetAddTip,
    { ItemCellModel(it) },
    { HotSelectionWidgetAddTipViewHolder(it) },
    null
)
