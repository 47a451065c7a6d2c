package com.tencent.news.ui.listitem.type

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

/**
 * Registers view type 605 to be built with NewsModelC as the model and
 * NoMoreEditorRecommendViewHolder as the holder.
 */
@RegListItemRegister(priority = 4001)
class NoMoreEditorContentCellCreator : PicShowTypeFactory(
    viewType = 605,
    layoutId = NewsListResourceIds.no_more_editor_recommend_item,
    modelFactory = { NewsModelC(it) },
    holderFactory = { NoMoreEditorRecommendViewHolder(it) },
    null
)
