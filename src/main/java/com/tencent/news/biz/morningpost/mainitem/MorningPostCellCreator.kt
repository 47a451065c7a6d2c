/*
 * Registers, at priority 4000, a factory that ties key 626 to the cell view type and builds
 * MorningPostMainItem data with MorningPostViewHolder views.
 */
package com.tencent.news.biz.morningpost.mainitem

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class MorningPostCellCreator : PicShowTypeFactory(
    626,
    Cell724Ids.morning_post_cell,
    { item -> MorningPostMainItem(item) },
    { view -> MorningPostViewHolder(view) },
    null
)
