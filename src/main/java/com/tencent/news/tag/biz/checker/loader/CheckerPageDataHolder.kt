/*
 * Parses the checker page's launch intent into page data. It builds a topic from the topic id and
 * the URL-decoded name and title, and stores an optional event id both as string6 and on a
 * HotEvent. It then sets a fixed resource group and attaches the topic and hot event to the detail
 * item, creating a default item if none exists. Finally it derives the channel page key from the
 * topic id.
 */
package com.tencent.news.tag.biz.checker.loader

import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setString6
import com.tencent.news.qnchannel.api.setTopicItem
import com.tencent.news.qnchannel.api.setResId140
import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnchannel.api.getTopicItem
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.text.StringUtil

class CheckerPageDataHolder : DetailPageDataHolder(0, 4, 0, 4, 1) {
    override fun doParser(intent: Intent) {
        super.doParser(intent)
        val topicId = intent.extras?.getString("topic_id")
        val topicName = intent.extras?.getString("topic_name")
        val title =
            intent.extras?.getString("com.tencent.news.newsdetail")
        // Missing extras become empty strings before decoding, so the topic always has non-null
        // name and title text.
        val topicItem = TopicItem(topicId, decodeTitle(topicName ?: "")).also {
            it.title = decodeTitle(title ?: "")
        }
        setTopicItem(topicItem)
        val hotEvent = HotEvent()
        val eventId = intent.extras?.getString("event_id")
        if (null != eventId) {
            setString6(eventId)
            hotEvent.setCmsId(eventId)
        }
        setResId140(AttrRes2.attrGroup14)

        // An existing detail item is reused; otherwise a default one is created and stored. Both
        // paths then get the new topic and hot event.
        val item = getDetailItem() ?: createDefaultItem().also {
            setDetailItem(it)
        }
        item.also {
            it.topic = topicItem
            it.hotEvent = hotEvent
        }
        // A missing topic id yields a key starting with "null", because Kotlin's nullable string
        // concatenation renders null that way.
        channelPageKey = topicId + "CHECKER_DETAIL_PAGE"
    }

    /**
     * Any decoding failure returns an empty string instead of throwing, so a malformed name or
     * title never aborts intent parsing.
     */
    private fun decodeTitle(title: String): String = try {
        StringUtil.decodeUrl(title)
    } catch (e: Throwable) {
        ""
    }

    private fun createDefaultItem(): Item {
        return Item().also {
            it.topic = getTopicItem()
            it.articletype = "90051"
            it.title = "checker"
            it.setId("checker_id")
        }
    }
}
