package com.tencent.news.ui.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.mvp.ListDebugAdapter

/**
 * The news list adapter behind a pull-refresh list (the one that holds its header and footer views and the
 * channel's items); null while the list has another adapter or none.
 */
val RecyclerView.headerAdapter: ListDebugAdapter?
    get() = adapter as? ListDebugAdapter
