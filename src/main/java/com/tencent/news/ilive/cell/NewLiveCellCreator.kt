/*
 * Registers, at priority 4000, a PicShowTypeFactory for type 205 and layout NEW_LIVE_CELL. Its
 * lambdas wrap their argument in LiveNewsItem and NewLiveCellViewHolder, and its last argument is
 * null.
 */
package com.tencent.news.ilive.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.audience.AudienceLayout
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class NewLiveCellCreator : PicShowTypeFactory(
    205,
    AudienceLayout.NEW_LIVE_CELL,
    { LiveNewsItem(it) },
    { NewLiveCellViewHolder(it) },
    null)
