package com.tencent.news.biz_724.view

import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener

/**
 * 标签列表的 Adapter
 *
 */
class TagAdapter constructor(pageName: String, adapter: BaseListAdapter<TagAdapter>) :
    BaseRecyclerAdapter<CanInterceptListener, ListItemHolder>(pageName, adapter)
