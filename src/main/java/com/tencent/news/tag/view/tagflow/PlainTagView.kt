/*
 * Keeps all of the base behaviour and only supplies the plain-tag layout.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import com.tencent.news.news.list.NewsListResourceIds

class PlainTagView(context: Context) : BaseTagView(context) {
    override fun getLayoutId(): Int = NewsListResourceIds.plainTagLayout
}
