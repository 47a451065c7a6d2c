/*
 * Extends WeiboPublishFactory with Item lookup, creation from a PubWeiboItem, removal and id
 * extraction, taking nullable arguments throughout.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.topic.weibo.detail.video.view.WeiboPublishFactory

@Api
interface WeiboItemStore : WeiboPublishFactory {
    fun getItem(id: String?): Item?

    fun createItem(type: String?, weibo: PubWeiboItem?): Item?

    fun removeItem(id: String?): Item?

    fun extractId(weibo: PubWeiboItem?): String?

    fun findItem(originId: String?): Item?
}
