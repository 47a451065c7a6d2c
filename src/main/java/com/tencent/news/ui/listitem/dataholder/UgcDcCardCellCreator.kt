/*
 * Registers, at priority 4001, a factory mapping show type 517 to layoutUgcDcCard, using
 * NewsItemDataHolder models and DoubleImageViewHolder views.
 */
package com.tencent.news.ui.listitem.dataholder

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4001)
class UgcDcCardCellCreator : PicShowTypeFactory(
    517,
    NewsListResourceIds.layoutUgcDcCard,
    {
        NewsItemDataHolder(it)
    },
    {
        DoubleImageViewHolder(it)
    },
    null,
)
