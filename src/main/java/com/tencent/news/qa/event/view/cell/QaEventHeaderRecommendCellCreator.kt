/*
 * Registers the recommend cell with the list framework, pairing its layout with the model and
 * holder constructors.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.EventResIdsB
import com.tencent.news.utils.lang.CollectionUtils

/**
 * The last lambda returns true only when moduleItemList holds at least one entry.
 */
@RegListItemRegister(priority = 3600)
class QaEventHeaderRecommendCellCreator : PicShowTypeFactory(
    620,
    EventResIdsB.header_recommend_cell,
    { TeacherAudioModel(it) },
    { QaEventHeaderRecommendCell(it) },
    { !CollectionUtils.isEmpty(it.moduleItemList) },
)
