/*
 * Maps list data to 724 cell models and maps view types to view holders for the list framework.
 * resolveItem checks an Item's show type through an ordered chain of ItemClassifier and
 * ShowTypeUtils predicates and wraps the item in the first matching cell model. createViewHolder
 * takes a view type, such as the ids TagList724TextCell reports, and uses it as the layout
 * resource id to inflate. The type then decides which holder class wraps the inflated view. Both
 * methods return null for input they do not handle.
 */
package com.tencent.news.biz_724.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.channel724.cell.Channel724SurveyBannerViewHolder
import com.tencent.news.biz.channel724.cell.Channel724TagRecommendViewHolder
import com.tencent.news.biz.channel724.cell.ShowTypeUtils
import com.tencent.news.biz.morningpost.cell.MorningPostCellViewHolder
import com.tencent.news.biz.morningpost.cell.MorningPostRecommendCellViewHolder
import com.tencent.news.biz.morningpost.cell.MorningPostNewsItem
import com.tencent.news.biz.morningpost.cell.MorningPostLiveItem
import com.tencent.news.biz.morningpost.cell.MorningPostCardItem
import com.tencent.news.biz.morningpost.cell.MorningPostVideoItem
import com.tencent.news.biz.morningpost.cell.MorningPostBehaviorItem
import com.tencent.news.biz.morningpost.cell.MorningPostItemViewHolder
import com.tencent.news.biz.tag724.cell.Tag724ModuleViewHolder
import com.tencent.news.biz.tag724.cell.Tag724ModuleViewHolderV2
import com.tencent.news.biz.tag724.cell.TagList724CellViewHolder
import com.tencent.news.biz.tag724.cell.Tag724FirstCell
import com.tencent.news.biz.tag724.cell.Tag724AnimCell
import com.tencent.news.biz.tag724.cell.Tag724SecondCell
import com.tencent.news.biz.tag724.cell.Tag724FourthCell
import com.tencent.news.biz.tag724.cell.Tag724ThirdItem
import com.tencent.news.biz.tag724.cell.Tag724FifthItem
import com.tencent.news.biz.tag724.view.MorningPostItem
import com.tencent.news.biz.tag724.view.MorningPostViewHolder
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.text.StringUtil

@RegListItemRegister(priority = 2601)
class Cell724Register : ListItemFactory {

    /**
     * Null or non-Item data gives null. When an item satisfies several predicates, branch order
     * decides the result, because the first true branch wins.
     */
    override fun resolveItem(data: Any?): ListItemHolder? {
        val item = data as? Item
        val itemHolder = if (item != null) {
            // Show types 433 and 434 with an empty singleImageUrl are caught here, so the later
            // 433/434 branches only see items that have an image. For example, a 434 item with no
            // URL becomes Tag724FourthCell, while one with a URL becomes TagList724TextCell.
            if (ItemClassifier.isPicShowType432(item)
                || (StringUtil.isEmpty(item.singleImageUrl) && (ItemClassifier.isPicShowType433(item) || ItemClassifier.isPicShowType434(item)))
            ) {
                Tag724FourthCell(item)
            } else if (ItemClassifier.isPicShowType433(item)) {
                Tag724SecondCell(item)
            } else if (ItemClassifier.isPicShowType434(item)) {
                TagList724TextCell(item)
            } else if (ItemClassifier.isPicShowType708(item)) {
                Tag724ThirdItem(item)
            } else if (ItemClassifier.isPicShowType707(item)) {
                Tag724FifthItem(item)
            } else if (ShowTypeUtils.isSpecialPicShow(item)) {
                // This check comes before the 475 and morning-post branches, so an item
                // ShowTypeUtils treats as special gets this model even if a later predicate would
                // also match.
                com.tencent.news.biz.channel724.cell.Channel724NewsItemModel(item)
            } else if (ItemClassifier.isPicType475(item)) {
                com.tencent.news.biz.channel724.cell.Channel724NewsCell(item)
            } else if (ItemClassifier.isPicShowType472(item) || (
                StringUtil.isEmpty(item.singleImageUrl) && (ItemClassifier.isPicShowType471(item) || ItemClassifier.isPicShowType470(item))
                )
            ) {
                // Same image fallback as the tag branches: 472, or 471/470 without a single image
                // URL, become MorningPostNewsItem. Only 471 or 470 items that have an image reach
                // the card and live branches below.
                MorningPostNewsItem(item)
            } else if( ItemClassifier.isPicShowType471(item)) {
                MorningPostCardItem(item)
            } else if (ItemClassifier.isPicShowType470(item)) {
                MorningPostLiveItem(item)
            } else if (ItemClassifier.isPicShowType9201(item)) {
                MorningPostVideoItem(item)
            } else if (ItemClassifier.isPicShowType449(item)) {
                Tag724FirstCell(item)
            } else if (ItemClassifier.isPicShowType479(item)) {
                Tag724AnimCell(item)
            } else if (ItemClassifier.isPicShowType456(item)) {
                com.tencent.news.biz.tag724.view.MorningPostItem(item)
            } else if (ItemClassifier.isPicShowType521(item)) {
                MorningPostBehaviorItem(item)
            } else {
                /* 未找到对应的类型时返回null */
                null
            }
        } else null
        return itemHolder
    }

    /**
     * The grouped tag-list and morning-post ids are tested before the single ids. Any type not
     * listed yields null and inflates nothing.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return if (isTagListLayout(viewType)) {
            // All eight tag-list layouts share this one holder class; only the inflated layout
            // differs by viewType.
            TagList724CellViewHolder(inflateView(context, parent, viewType))
        } else if (viewType == Cell724Ids.SURVEY_BANNER) {
            com.tencent.news.biz.channel724.cell.Channel724SurveyBannerViewHolder(inflateView(context, parent, viewType))
        } else if (isMorningPostLayout(viewType)) {
            // The three morning-post layouts share MorningPostCellViewHolder in the same way.
            MorningPostCellViewHolder(inflateView(context, parent, viewType))
        } else if (viewType == Cell724Ids.TAG724_MODULE) {
            com.tencent.news.biz.tag724.cell.Tag724ModuleViewHolder(inflateView(context, parent, viewType))
        } else if (viewType == Cell724Ids.TAG724_MODULE_V2) {
            com.tencent.news.biz.tag724.cell.Tag724ModuleViewHolderV2(inflateView(context, parent, viewType))
        } else if (viewType == Cell724Ids.MORNING_POST_VIEW) {
            MorningPostViewHolder(inflateView(context, parent, viewType))
        } else if (viewType == Cell724Ids.MORNING_POST_CELL) {
            com.tencent.news.biz.morningpost.cell.MorningPostItemViewHolder(inflateView(context, parent, viewType))
        }else if (viewType == Cell724Ids.MORNING_POST_RECOMMEND) {
            MorningPostRecommendCellViewHolder(inflateView(context, parent, viewType))
        }  else if (viewType == Cell724Ids.TAG_RECOMMEND) {
            com.tencent.news.biz.channel724.cell.Channel724TagRecommendViewHolder(inflateView(context, parent, viewType))
        } else {
            null
        }
    }

    /**
     * attachToRoot is false, so parent, when non-null, only supplies layout params and the view is
     * not added to it. LayoutInflater throws if viewType is not a valid layout resource.
     */
    fun inflateView(context: Context, parent: ViewGroup?, viewType: Int): View {
       return LayoutInflater.from(context).inflate(viewType, parent, false)
    }

    /**
     * These ids are the layouts createViewHolder binds with MorningPostCellViewHolder.
     */
    fun isMorningPostLayout(viewType: Int): Boolean {
        return viewType == Cell724Ids.MORNING_POST_1
            || viewType == Cell724Ids.MORNING_POST_2
            || viewType == Cell724Ids.MORNING_POST_3
    }

    /**
     * This list includes TAG_LIST_TEXT and TAG_LIST_TIMELINE, the two types TagList724TextCell can
     * report, so those cells get a TagList724CellViewHolder.
     */
    fun isTagListLayout(viewType: Int): Boolean {
        return viewType == Cell724Ids.TAG_LIST_1
            || viewType == Cell724Ids.TAG_LIST_2
            || viewType == Cell724Ids.TAG_LIST_TEXT
            || viewType == Cell724Ids.TAG_LIST_3
            || viewType == Cell724Ids.TAG_LIST_4
            || viewType == Cell724Ids.TAG_LIST_5
            || viewType == Cell724Ids.TAG_LIST_TIMELINE
             || viewType == Cell724Ids.TAG_LIST_6
    }
}
