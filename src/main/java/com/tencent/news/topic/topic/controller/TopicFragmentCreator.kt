/*
 * Maps topic page item types to new fragment instances and maps channel keys to default item
 * types. The list framework registers this factory through its annotation. It first asks
 * getDefaultItemType for a channel, then passes that number to create. An unknown key gives -1,
 * and create returns null for -1 or any other unmatched number.
 */
package com.tencent.news.topic.topic.controller

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.topic.topic.TopicCommonFragment
import com.tencent.news.topic.topic.article.TopicArticleFragment
import com.tencent.news.topic.topic.channelarticle.TopicChannelArticleFragment
import com.tencent.news.topic.topic.choice.TopicChoiceFragment
import com.tencent.news.topic.topic.intro.IntroFragment
import com.tencent.news.topic.topic.sectiontopic.SectionTopicCommonFragment
import com.tencent.news.topic.topic.topicnewslist.TopicNewsListFragment
import com.tencent.news.topic.topic.videofragment.TopicVideoFragment
import com.tencent.news.topic.topic.weibo.TopicWeiBoFragment
import com.tencent.news.topic.topic.welfare.WelfareFragment

@RegFragmentCreator(priority = 510)
class TopicFragmentCreator : ListFragmentFactory {
    /**
     * Every call builds a fresh fragment, and any type without a branch gives null.
     */
    override fun create(type: Int): BaseListFragment? = when (type) {
        131 -> TopicChoiceFragment()
        132 -> TopicWeiBoFragment()
        133 -> TopicArticleFragment()
        134 -> TopicVideoFragment()
        // Types 135 and 136 come from "v8_hot" and "v8_last" and share one fragment class, as 161
        // and 162 do below.
        135, 136 -> TopicChannelArticleFragment()
        137 -> IntroFragment()
        138 -> TopicCommonFragment()
        160 -> WelfareFragment()
        161, 162 -> TopicNewsListFragment()
        166 -> SectionTopicCommonFragment()
        else -> null
    }

    override fun getDefaultItemType(channel: IChannelModel?): Int {
        // A null channel or null key falls to -1. "topic_fans" maps to 159, which has no branch in
        // create, so that channel gets a null fragment.
        return when (channel?.channelKey) {
            "topic_news" -> 133
            "topic_welfare" -> 160
            "topic_intro" -> 137
            "topic_select" -> 131
            "topic_square" -> 132
            "topic_keyword" -> 138
            "topic_video" -> 134
            "v8_hot" -> 135
            "v8_last" -> 136
            "topic_news_news" -> 162
            "topic_news_video" -> 161
            "topic_fans" -> 159
            "topic_mixed" -> 166
            else -> -1
        }
    }

    /**
     * Returns 1 for every type, whatever the type number.
     */
    override fun getMaxCacheCount(type: Int) = 1
}
