/*
 * Adds a news detail row that opens the text weibo publishing page for the current article.
 * bindDetailItem records the channel and the extra item and fills the tip text from remote config.
 * It also installs a click listener that, when PublishForbidGuard allows publishing, routes to the
 * publish page with a TextPicWeibo whose knowledge id is the extra item's id. isExposed returns
 * false, which keeps the row out of exposure reporting.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.oauth.PublishForbidGuard
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.res.ResIds
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 微博发布入口
 * 注：此item不支持展现上报
 */
class WeiboPublishTipItem(context: Context) : NewsDetailListViewItem(context) {
    override fun getLayoutId(): Int {
        return DetailLayoutIds.weiboPublishTipLayout
    }

    var newsExtraItem: Item? = null
    /**
     * Assigned only in bindDetailItem once an extra item exists, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tips: TextView

    var channel = ""
    override fun bindDetailItem(newsDetailItem: NewsDetailItem?) {
        super.bindDetailItem(newsDetailItem)
        if (newsDetailItem == null) {
            return
        }
        // The channel is stored even when the bind stops at the next check because there is no
        // extra item.
        channel = newsDetailItem.getChannel()
        newsExtraItem = newsDetailItem.mNewsExtraItem
        // Without an extra item, the tip text and click listener are not set up on this bind.
        if (newsExtraItem == null) {
            return
        }
        tips = container.findViewById<TextView>(ResIds.tipsText)
        tips.setText(RemoteConfigValues.getViewpointPubEntryTips())
        // The listener reads channel and newsExtraItem when clicked, not when bound, so it sees
        // whatever the latest bind stored.
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            if (PublishForbidGuard.checkPublishAllowed()) {
                val request: ComponentRequest = RouterFacade.requestFromString(context, "/topic/pubweibo/text")
                val item: PubWeiboItem = TextPicWeibo()
                // If there is no extra item at click time, the knowledge id is an empty string.
                item.weibo_knowledge_id = newsExtraItem?.id ?: ""
                request
                    .putSerializable("key_item", item)
                    .putInt("PUBLISH_TYPE", 0)
                    .putString("com.tencent.news.write.channel", channel)
                    .putInt("KEY_WEIBO_SOURCE", 0)
                    .go()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Always false, so this row never reports being exposed.
     */
    override fun isExposed(): Boolean {
        return false
    }
}
