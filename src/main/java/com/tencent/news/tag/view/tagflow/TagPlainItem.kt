/*
 * Gives the shared tag view base the plain tag layout and overrides nothing else.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import com.tencent.news.news.list.NewsListResourceIds

class TagPlainItem(context: Context): BaseTagView(context) {

    override fun getLayoutId() = NewsListResourceIds.tagPlainItemLayout
}
