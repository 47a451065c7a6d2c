/*
 * Keeps the title bar state and prepares its page item for sharing. setData writes share fields
 * onto the item and then stores it with the header data. resetShareList later attaches the titles
 * of shareable news to that stored item. It reads the current state, so it has an effect only
 * after setData has set a page item.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import android.text.TextUtils
import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior

class MorningPostTitleBarViewModel(state: MorningPostTitleBarState) : MavericksViewModel<MorningPostTitleBarState>(state) {

    fun resetShareList(newsList: List<Item>) = withState {
        val titleTextBehavior = TitleTextBehavior()
        // Keeps normal list items that are not isPicShowType521 and not adverts, each mapped to
        // its built title; for example, three items including one advert yield two titles.
        val shareNewsList = newsList.filter {
            ListItemUtils2.isNormalListItem(it) &&
                !ItemClassifier.isPicShowType521(it) &&
                !it.isAdvert
        }.map {
            "${titleTextBehavior.buildTitle("", it)}"
        }
        // Mutates the stored item in place instead of emitting new state; does nothing when no
        // page item is set.
        it.pageItem?.let { pageItem ->
            pageItem.putExtraDataParcel(
                "share_news_list",
                shareNewsList
            )
        }
    }

    fun setData(data: TagHeaderModel.TagHeaderData?, item: Item?) = setState {
        // Runs inside the reducer, so the given item is mutated before it is placed in the new
        // state.
        fillShareInfo(item, data?.basic)
        copy(
            tagHeaderData = data,
            pageItem = item
        )
    }

    private fun fillShareInfo(item: Item?, tagInfoItem: TagInfoItem?) {
        item ?: return
        // Leaves the item untouched unless both the tag info and its homepage_info exist.
        if (tagInfoItem == null || tagInfoItem.homepage_info == null) {
            return
        }
        // 标题为纯数字时改用标签名
        if (TextUtils.isDigitsOnly(item.title)) {
            item.title = tagInfoItem.name
        }
        // An empty share_title falls back to a prefixed title, so the title Tech becomes
        // 推荐关注：Tech.
        item.shareTitle =
            if (TextUtils.isEmpty(tagInfoItem.homepage_info.share_title)) "推荐关注：" + item.title else tagInfoItem.homepage_info.share_title
        item.shareContent =
            if (TextUtils.isEmpty(tagInfoItem.homepage_info.share_abstract)) "丰富#" + item.title + "#内容，尽在晨光资讯" else tagInfoItem.homepage_info.share_abstract
        item.shareImg = tagInfoItem.homepage_info.share_pic
        item.shareUrl = tagInfoItem.homepage_info.share_url
    }
}
