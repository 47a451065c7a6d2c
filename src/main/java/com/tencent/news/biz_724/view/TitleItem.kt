package com.tencent.news.biz_724.view

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.ListItemHolder

internal class TitleItem (title: String) : ListItemHolder() {
    init {
        // Kept as the holder's own title, which getTitle reads back.
        setTitle(title)
    }

    override fun getViewType(): Int = Cell724Ids.titleViewType

    /**
     * Fills all three spans, so the title sits alone on its own row.
     */
    override fun getSpanCount(): Int = 3
}
