/*
 * Registers view type 589 at priority 4005 with ModuleToolsItemData and
 * HorizontalModuleViewHolder2. The last lambda is true only when moduleItemList is non-null and
 * non-empty.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4005)
class HorizontalSlideModuleCellCreator : PicShowTypeFactory(
    589,
    NewsListResourceIds.resId040,
    { ModuleToolsItemData(it) },
    { HorizontalModuleViewHolder2(it) },
    { it.moduleItemList?.isNotEmpty().isTrue() }
)
