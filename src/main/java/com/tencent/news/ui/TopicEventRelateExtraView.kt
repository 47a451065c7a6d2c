/*
 * Binds an Item's topic-event entrance into a card with a cover, title and read count, reports its
 * exposure, and opens the entrance's cmsId through the router on tap. The layout is inflated in
 * init, so the lazy view lookups used by setData resolve against it. setData can be called again
 * to rebind the card to another item.
 */
package com.tencent.news.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.api.RelateEventType
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.text.StringUtil

/**
 * 话题相关微博
 */
class TopicEventRelateExtraView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(WeiboLayoutIds.topicEventRelateExtraView, this, true)
    }

    /**
     * Resolved on first use inside setData, after init has inflated the layout.
     */
    private val coverImg by lazy { findViewById<AsyncImageView>(WeiboViewIds.topicEventCover) }
    private val readCount by lazy { findViewById<TextView>(WeiboViewIds.topicEventReadCount) }
    private val title by lazy { findViewById<TextView>(WeiboViewIds.topicEventTitle) }

    fun setData(item: Item, channel: String) {
        val type = RelateEventType.WEIBO
        // Writes into the passed Item, so the caller's object keeps the WEIBO type after binding.
        item.relateEventType = type.value
        // The same image URL is passed twice, and coverPlaceholder is the default drawable.
        SkinHelper.loadImageWithDefault(
                coverImg,
                item.topicEventEntrance?.image,
                item.topicEventEntrance?.image,
                ResDrawables.coverPlaceholder,
        )
        title.text = item.topicEventEntrance?.title

        // A missing entrance or read count becomes 0L before formatting, and the 阅读 suffix is
        // appended.
        readCount.text = "${StringUtil.formatLongCount(item.topicEventEntrance?.readCount ?: 0L)}阅读"
        // 曝光上报
        ElementReporter.Builder().setElementWithId(this@TopicEventRelateExtraView, "em_item_article")
                .putParams(ItemReportParams.getReportMap(HotEventItemModelConverter.hotEventItem2Item(item.topicEventEntrance)))
                .putParam("article_relate_event_type", type.value)
                .setEnableExposure(true)
                .report()

        // Each call replaces the previous listener; a null cmsId is passed as an empty string.
        setOnClickListener {
            RouterFacade.buildRequest(context, item.topicEventEntrance?.cmsId ?: "", channel).open()
        }
    }
}
