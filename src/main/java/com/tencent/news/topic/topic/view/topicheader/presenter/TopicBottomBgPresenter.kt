/*
 * Sets the topic header's bottom background from the banner image when one is present.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter

import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderView

class TopicBottomBgPresenter(view: TopicHeaderView) : TopicHeaderPresenter(view) {

    override fun bindBackground(item: TopicItem) {
        val background = item.banner_list?.backgroundImage
        // A null or blank image leaves the bottom background unchanged.
        if (background.isNullOrBlank()) return
        headerView.setBottomHeadBg(background)
    }
}
