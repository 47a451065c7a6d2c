/*
 * Tests whether a given Item can be shown as a card, then creates a WeiboCardView for a Context.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboCardViewFactory {
    fun canCreateCard(context: Context, weibo: Item): Boolean
    fun createCardView(context: Context): WeiboCardView
}
