/*
 * Shows a host news item's first three module items in three single-image article views under a
 * user header. onBindContent casts the holder and passes it to bindCpData, and a write-back event
 * with code 3 refreshes the header's follow state.
 */
package com.tencent.news.topic.recommend.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.topic.recommend.view.SingleImageArticleView
import com.tencent.news.topic.topic.view.WeiboUserTopView

class CpTripleImageModuleViewHolder(containerView: View) : BaseNewsViewHolder<NewsListItem>(containerView) {
    /**
     * Each view is looked up from the container on first access, so the lookup runs on the first
     * bind rather than at construction.
     */
    val startArticle: SingleImageArticleView by lazy {
        containerView.findViewById(WeiboViewIds.viewB21)
    }

    val middleArticle: SingleImageArticleView by lazy {
        containerView.findViewById(WeiboViewIds.viewA5)
    }

    val endArticle: SingleImageArticleView by lazy {
        containerView.findViewById(WeiboViewIds.viewE1)
    }

    val userInfoView: WeiboUserTopView by lazy {
        containerView.findViewById<WeiboUserTopView>(ResIds.Od)
    }

    override fun allowClick(): Boolean = false

    override fun onBindContent(itemHolder: ListItemHolder?) {
        bindCpData(itemHolder as RecommendTopicCell?)
    }

    fun bindCpData(item: RecommendTopicCell?) {
        val hostItem = item?.getItem()

        val moduleList = hostItem?.moduleItemList
        val size = moduleList?.size ?: 0
        // Checks again for three module items so the get(0), get(1) and get(2) calls below stay in
        // range; on early return the views keep their previous content.
        if (hostItem == null || size < 3) return

        startArticle.setData(moduleList?.get(0), item?.getTitle())
        middleArticle.setData(moduleList?.get(1), item?.getTitle())
        endArticle.setData(moduleList?.get(2), item?.getTitle())

        // When the host item has no card of its own, it takes the first module item's card before
        // the header is bound; an existing card is never replaced.
        if (hostItem.card == null) {
            hostItem.card = moduleList?.get(0)?.card
        }
        val abstractStr = item?.getTitle() ?: ""
        val ts = item?.getPosition() ?: 0
        userInfoView.setData(hostItem, abstractStr, null, ts, false, true)
        userInfoView.setFocusBtnConfigBehavior(AltBehaviorConfigTen())
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        if (event?.code == 3) {
            userInfoView.refreshFocusState()
        }
    }
}
