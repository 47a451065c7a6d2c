package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.tag.module.TagResourceIdsA

/**
 * 热点吧多图头图
 */
@RegListItemRegister(priority = 4005)
class ThingHeaderMultiImageCellCellCreator : PicShowTypeFactory(
    501,
    TagResourceIdsA.resId085,
    ThingHeaderMultiImageItemMapper,
    ThingHeaderMultiImageViewCreator,
    null,
)
