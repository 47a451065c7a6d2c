/*
 * Passes PicShowTypeFactory 204, tofuBlockCellResId, lambdas wrapping their argument in
 * BigCardItemModel and TofuBlockViewHolder, and null; RegListItemRegister registers it with
 * priority 4000.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class TofuBlockCellCreator : PicShowTypeFactory(
    204,
    ListItemIdsD.tofuBlockCellResId,
    { BigCardItemModel(it) },
    { TofuBlockViewHolder(it) },
    null,
)
