/*
 * Registers, at list priority 4003, the factory for show type 513, pairing its layout with a
 * Tag724ThirdCell and a GoodMorningAudioFirstScreenViewHolder.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4003)
class GoodMorningAudioFirstScreenCellCreator : PicShowTypeFactory(
    513,
    Cell724Ids.good_morning_audio_first_screen_cell,
    { item -> Tag724ThirdCell(item) },
    { root -> GoodMorningAudioFirstScreenViewHolder(root) },
    null
)
