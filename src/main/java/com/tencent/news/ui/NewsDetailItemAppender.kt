/*
 * Appends extra rows to the end of a detail page's adapter list. Each function takes the caller's
 * mutable list and an extra Item, adjusts that item's separator, padding or title fields, and adds
 * it in place. Several functions first call appendSectionTitle, so a new header row lands directly
 * before the content row, and the final order follows the caller's sequence of calls. isUnderAd
 * drives the separators throughout: under an ad the content separator becomes type 1. Otherwise it
 * is set to type 2 or left unchanged, depending on the function.
 */
package com.tencent.news.ui

import com.tencent.news.data.isSceneIp
import com.tencent.news.data.isUnderAd
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

// 标记为置顶投票项后添加
fun appendVoteItem(adapterList: MutableList<Item>, extraItem: Item) {
    adapterList.add(extraItem.apply {
        // The same object is tagged and then inserted, so the caller's reference also sees the new
        // sig value.
        setSigValue("vote_item_fix_top")
    })
}

// 设置分割线与底部间距后添加
fun appendBottomEntrance(adapterList: MutableList<Item>, extraItem: Item) {
    extraItem.apply {
        // Unlike appendArticleEndEntrance and appendEventNetwork, this function also overwrites
        // the separator when the item is not under an ad, setting it to type 2.
        if (isUnderAd) {
            bottom_sep_line_type = 1
        } else {
            bottom_sep_line_type = 2
        }
        putExtraData("article_end_entrance_bottom_padding", DimenUtils.getDimensionPixelSize(ResourceIds.resId070))
        adapterList.add(this)
    }
}

// 文末入口：设置分割线与边距，需要时先添加“相关节目”标题
fun appendArticleEndEntrance(adapterList: MutableList<Item>, extraItem: Item) {
    extraItem.apply {
        if (isUnderAd) {
            bottom_sep_line_type = 1
        }
        putExtraData("article_end_entrance_lr_padding", DimenUtils.getDimensionPixelSize(ResourceIds.resId215))
        putExtraData("article_end_entrance_bottom_padding", DimenUtils.getDimensionPixelSize(ResourceIds.resId070))

        // Scene-IP items get a "相关节目" header inserted right before them. Both branches add the
        // same item, already carrying its padding extras.
        if (extraItem.isSceneIp) {
            adapterList.apply {
                appendSectionTitle(this, "相关节目", extraItem)
                add(extraItem)
            }
        }else {
            adapterList.add(extraItem)
        }
    }
}

// 添加事件脉络 事件脉络
fun appendEventNetwork(adapterList: MutableList<Item>, extraItem: Item) {
    adapterList.add(extraItem.apply {
        title = "事件脉络"
        if (isUnderAd) {
            bottom_sep_line_type = 1
        }
    })
}

// 添加相关专题 相关专题
fun appendRelatedTopic(adapterList: MutableList<Item>, newsExtraItem: Item) {
    appendSectionTitle(adapterList, "相关专题", newsExtraItem)

    // 添加相关专题
    adapterList.add(NewsDetailItem().apply {
        mNewsExtraItem = newsExtraItem
        hotEvent = newsExtraItem.hotEvent
        articletype = newsExtraItem.getArticletype()
        setClientIsDetailExtraEventEntry(true)
        setId(newsExtraItem.id)
        picShowType = newsExtraItem.picShowType
        relateEventType = newsExtraItem.relateEventType
        ipInfo = newsExtraItem.ipInfo
        if (newsExtraItem.isUnderAd) {
            bottom_sep_line_type = 1
        }else {
            bottom_sep_line_type = 2
        }
    })
}

// 添加问答专区 问答专区
fun appendQaSection(adapterList: MutableList<Item>, extraItem: Item) {
    appendSectionTitle(adapterList, "问答专区", extraItem)
    adapterList.add(extraItem)
}

// 添加大家都在问 大家都在问
fun appendAskTitle(adapterList: MutableList<Item>, extraItem: Item) {
    appendSectionTitle(adapterList, "大家都在问", extraItem)
    adapterList.add(extraItem)
}

// 添加标题 相关专题 问答专区 大家都在问
fun appendSectionTitle(adapterList: MutableList<Item>,
                       newsExtraTitle: String, extra: Item) {
    // The header has forceNotExposure set to "1" and the fixed article type "90001". Its title
    // margin and top separator follow the content item's isUnderAd, not its own.
    adapterList.add(NewsDetailItem().apply {
        forceNotExposure = "1"
        articletype = "90001"
        mNewsExtraTitle = newsExtraTitle
        title = newsExtraTitle
        setIsNeedTitleMargin(extra.isUnderAd)
        if (extra.isUnderAd) {
            top_sep_line_type = 2
        }
    })
}

/**
 * 添加模块列表中的第一项，沿用外层条目的展示类型
 */
fun appendModuleItems(adapterList: MutableList<Item>, extraItem: Item) {
    // Only the first module item is added and the rest are ignored. A null or empty list, or a
    // null first entry, adds nothing. The chosen item takes the outer picShowType and always gets
    // separator type 2.
    if (extraItem.moduleItemList != null && extraItem.moduleItemList.size > 0) {
        val item: Item? = extraItem.moduleItemList[0]
        if (item != null) {
            item.picShowType = extraItem.picShowType
            item.bottom_sep_line_type = 2
            adapterList.add(item)
        }
    }
}
