package com.tencent.news.ui.listitem

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class LastReadBarViewHolder(view: View) : BaseNewsViewHolder<LastReadBarModel>(view) {

    override fun onBindContent(data: ListItemHolder?) {
        // The cast also accepts null. A holder whose data is some other model type would throw
        // ClassCastException here.
        bindLastReadBar(data as LastReadBarModel?)
    }

    fun bindLastReadBar(model: LastReadBarModel?) {
    }

}
