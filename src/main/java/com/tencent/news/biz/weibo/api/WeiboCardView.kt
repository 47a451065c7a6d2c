/*
 * Card contract: expose the backing View, bind a nullable Item with its list context, and attach
 * related views.
 */
package com.tencent.news.biz.weibo.api

import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemHost

interface WeiboCardView {
    fun view(): View
    /**
     * The item and host may be null; index and the top and hot flags come from the caller's list.
     */
    fun setData(item: Item?, paramStr: String?, listItemHost: ListItemHost?, index: Int, isTop: Boolean, isHot: Boolean)
    fun setRelatedViews(itemActions: WeiboItemActions?, ad: ViewGroup?, topTagView: View?, hotTagView: View?)
}
