package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.newsdetail.DetailLayoutIds

/**
 * The detail page's extra subject row (NewsDetailListItemRegister's DetailLayoutIds.extraSubject): the
 * subject row of DetailSubjectItem in its own layout.
 */
class DetailExtraSubjectItem(context: Context) : DetailSubjectItem(context) {

    override fun getLayoutId(): Int {
        return DetailLayoutIds.extraSubject
    }
}
