/*
 * Registers list type 605 so that it inflates no_more_editor_recommend_item, wraps its data in
 * NewsModelC and binds NoMoreEditorRecommendViewHolder.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4001)
class NoMoreEditorContentCellCreator : PicShowTypeFactory(
    605,
    NewsListResourceIds.no_more_editor_recommend_item,
    { NewsModelC(it) },
    { NoMoreEditorRecommendViewHolder(it) },
    null
)
