package com.tencent.news.tag.biz.column.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.tag.module.TagLayoutIds

/**
 * 摘要多图样式ListCardCreator注册
 */
@RegListItemRegister(priority = 3700)
class ColumnAbstractCardCreator : PicShowTypeFactory(
    90093,
    TagLayoutIds.columnAbstractCard,
    ColumnCellFactory,
    ColumnHolderFactory,
    ColumnEnabledChecker
)
