/*
 * Registers the list factory for show type 575, pairing `UserSpaceHeaderModel` with
 * `UserSpaceHeaderViewHolder` on the `userSpaceHeader` layout.
 */
package com.tencent.news.ui.guest.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class UserSpaceHeaderCellCreator : PicShowTypeFactory(
    575,
    UserLayouts.userSpaceHeader,
    { UserSpaceHeaderModel(it) },
    { UserSpaceHeaderViewHolder(it) },
    null
)
