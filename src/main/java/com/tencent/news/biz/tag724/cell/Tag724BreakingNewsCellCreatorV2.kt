package com.tencent.news.biz.tag724.cell

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

// Registers view type 494 with its layout, item data factory and view holder factory.
@RegListItemRegister(priority = 4003)
class Tag724BreakingNewsCellCreatorV2 : PicShowTypeFactory(
    494,
    Cell724Ids.breakingNewsV2,
    { item: Item -> Tag724FourthItem(item) },
    { view: View -> Tag724BreakingNewsViewHolderV2(view) },
    null
)
