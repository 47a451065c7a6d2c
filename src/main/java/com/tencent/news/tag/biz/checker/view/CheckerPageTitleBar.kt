/*
 * Builds a title bar for checker pages that hides the right icon, focus button and name text,
 * shows only a centered title, and keeps a fixed themed background and back-button color. The
 * owner calls setPageData once the channel model is known; it stores the model and fills the
 * centered title from the model's topic item. The scroll callback is overridden to do nothing, so
 * scrolling leaves the bar unchanged.
 */
package com.tencent.news.tag.biz.checker.view

import android.content.Context
import android.view.View

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnchannel.api.getTopicItem
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.page.component.ComponentTitleBar
import com.tencent.news.ui.page.component.applyThemeBackground
import com.tencent.news.ui.page.component.bindBackClick
import com.tencent.news.utils.view.ViewUtils

class CheckerPageTitleBar(context: Context) : ComponentTitleBar(context) {
    private var pageChannelModel: IChannelModel? = null

    init {
        bindBackClick()
        applyThemeBackground()
        needBackground = true
        setRightIconVisible(View.GONE)
        setFocusBtnVisible(View.GONE)
        ViewUtils.setVisibilityValue(nameText, View.GONE)
        ViewUtils.setVisibilityValue(centerTitle, View.VISIBLE)
        SkinHelper.setViewBackgroundRes(mainContent, AttrRes2.titleBarBackground)
        SkinHelper.setTextColorRes(backBtn, AttrRes2.backBtnTextColor)
    }

    private fun getTopicItem(): TopicItem? {
        return pageChannelModel?.let { it.getTopicItem() }
    }

    fun setPageData(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
        // A missing topic item, a null title or an empty title leaves the centered title as it
        // was. The empty check runs before trimming, so an all-blank title ends up as empty text.
        getTopicItem()?.title?.let {
            if (it.isNotEmpty()) {
                centerTitle.text = it.trim()
            }
        }
    }

    override fun onScrollPercentChange(position: Int, percent: Float) {
        // The title bar keeps its background while the page scrolls.
    }
}
