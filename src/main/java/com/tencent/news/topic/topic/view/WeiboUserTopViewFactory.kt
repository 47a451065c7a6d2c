/*
 * A service-registered card factory that builds WeiboUserTopView and accepts a weibo item only
 * when WeiboItemUtils.canShowWeiboCard returns false for it.
 */
package com.tencent.news.topic.topic.view

import android.content.Context

import com.tencent.news.biz.weibo.api.WeiboCardView
import com.tencent.news.biz.weibo.api.WeiboCardViewFactory
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.utils.WeiboItemUtils

@Service
class WeiboUserTopViewFactory : WeiboCardViewFactory {
    override fun createCardView(context: Context): WeiboCardView {
        return WeiboUserTopView(context)
    }

    override fun canCreateCard(context: Context, weibo: Item): Boolean {
        return !WeiboItemUtils.canShowWeiboCard(context, weibo)
    }
}
