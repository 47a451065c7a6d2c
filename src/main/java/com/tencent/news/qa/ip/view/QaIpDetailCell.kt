/*
 * Renders one card of a ranked question list: a rank badge with a hot score, the question's image,
 * title and counts, and up to two nested Q&A rows. Binding runs from onBindContent through
 * bindRank, bindQuestionInfo and bindQa, and bindQa calls bindUserArea once for each row. The rows
 * are entries 0 and 1 of item.moduleItemList, and the first entry of each row's own moduleItemList
 * is treated as that row's first answer. The click handlers and the write-back handler read
 * currentData at the moment they run, so they always act on the most recently bound
 * BannerListItem. Approve write-back events re-bind only the two rows.
 */
package com.tencent.news.qa.ip.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.data.ItemClassifier
import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.extension.addThousandSeparators
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.gone as shouldBeGone
import com.tencent.news.extension.visible as shouldBeVisible
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.ip.IpViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaIpDetailCell(view: View) : BaseNewsViewHolder<BannerListItem>(view) {
    /**
     * Each view is looked up on first access. The init block touches qaArea1 and qaArea2, so those
     * two are resolved when the holder is built.
     */
    private val topBg by lazy { findChildView<ImageView>(IpViewIds.topBg, view) }
    private val vgLabel by lazy { findChildView<ViewGroup>(IpViewIds.vgLabel, view) }
    private val rank by lazy { findChildView<TextView>(IpViewIds.rank, view) }
    private val score by lazy { findChildView<TextView>(IpViewIds.score, view) }
    private val noScore by lazy { findChildView<TextView>(IpViewIds.noScore, view) }
    private val eventImg by lazy { findChildView<RoundedAsyncImageView>(IpViewIds.eventImg, view) }
    private val eventTitle by lazy { findChildView<TextView>(IpViewIds.eventTitle, view) }
    private val eventDesc by lazy { findChildView<TextView>(IpViewIds.eventDesc, view) }
    private val goEvent by lazy { findChildView<View>(IpViewIds.goEvent, view) }
    private val eventArea by lazy { findChildView<ViewGroup>(IpViewIds.eventArea, view) }

    private val avatar1 by lazy { findChildView<AsyncImageView>(IpViewIds.avatar1, view) }
    private val nick1 by lazy { findChildView<TextView>(IpViewIds.nick1, view) }
    private val vipIcon1 by lazy { findChildView<AsyncImageView>(IpViewIds.vipIcon1, view) }
    private val tip1 by lazy { findChildView<TextView>(IpViewIds.tip1, view) }
    private val interaction1 by lazy { findChildView<TextView>(IpViewIds.interaction1, view) }
    private val questionTitle1 by lazy { findChildView<TextView>(IpViewIds.questionTitle1, view) }
    private val qaArea1 by lazy { findChildView<ViewGroup>(IpViewIds.qaArea1, view) }

    private val avatar2 by lazy { findChildView<AsyncImageView>(IpViewIds.avatar2, view) }
    private val nick2 by lazy { findChildView<TextView>(IpViewIds.nick2, view) }
    private val vipIcon2 by lazy { findChildView<AsyncImageView>(IpViewIds.vipIcon2, view) }
    private val tip2 by lazy { findChildView<TextView>(IpViewIds.tip2, view) }
    private val interaction2 by lazy { findChildView<TextView>(IpViewIds.interaction2, view) }
    private val questionTitle2 by lazy { findChildView<TextView>(IpViewIds.questionTitle2, view) }
    private val qaArea2 by lazy { findChildView<ViewGroup>(IpViewIds.qaArea2, view) }

    init {
        // The root view is passed along so the handlers can use its context. The bound data is
        // read only when the click happens, not when the listener is set.
        view.setOnClickListener { onCardClick(view, it) }
        qaArea1.setOnClickListener { onFirstQaClick(view, it) }
        qaArea2.setOnClickListener { onSecondQaClick(view, it) }
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // A holder of another type, or a null item, returns before any view is touched, so the
        // views keep whatever they showed before.
        val data = holder as? BannerListItem ?: return
        val item = data.item ?: return
        bindRank(item, data.position)
        bindQuestionInfo(item)
        bindQa(data)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        val item = (this.currentData as BannerListItem).item
        // Follows the same path as bindUserArea: the row at index 0 or 1, then that row's first
        // answer. A missing level gives null.
        val firstQaItem = item.moduleItemList?.let { CollectionUtils.getSafely(it, 0) }
            ?.moduleItemList?.let { CollectionUtils.getSafely(it, 0) }
        val secondQaItem = item.moduleItemList?.let { CollectionUtils.getSafely(it, 1) }
            ?.moduleItemList?.let { CollectionUtils.getSafely(it, 0) }
        // If either answer absorbs the event, both rows are re-bound so their counts refresh.
        // Because of ||, the second answer is checked only when the first returns false.
        if (ListItemUtils.applyApproveEvent(event, firstQaItem) || ListItemUtils.applyApproveEvent(event, secondQaItem)) {
            bindQa(this.currentData as BannerListItem)
        }
    }

    private fun bindRank(item: Item, position: Int) {
        val hotScoreS = item.hotScore?.addThousandSeparators()
        // The score block appears only when the formatted score is non-empty and the raw value is
        // not the string "0". Otherwise the else branch shows the no-score placeholder.
        if (!StringUtil.isEmpty(hotScoreS) && "0" != item.hotScore) {
            // The top background is shown only on the first card in the list.
            if (position == 0) {
                topBg.shouldBeVisible()
            } else {
                topBg.shouldBeGone()
            }
            rank.shouldBeVisible()
            score.shouldBeVisible()
            noScore.shouldBeGone()
            // The position is zero-based, so position 0 displays "TOP1" and position 3 displays
            // "TOP4", which falls to the else colours.
            val idx = position + 1
            rank.text = "TOP${idx}"
            val rankBg: Int
            val scoreBg: Int
            val scoreColor: Int
            // The top ranks get their own rank badge and score colours
            when (idx) {
                1 -> {
                    rankBg = ResColors.rankTop1
                    scoreBg = ResColors.scoreTop1Bg
                    // For rank 1 and rank 2 the score text reuses the rank badge colour. Ranks 3
                    // and below use the rankTop2 colour instead.
                    scoreColor = rankBg
                }

                2 -> {
                    rankBg = ResColors.rankTop2
                    scoreBg = ResColors.scoreBg
                    scoreColor = rankBg
                }

                3 -> {
                    rankBg = ResColors.rankTop3
                    scoreBg = ResColors.scoreBg
                    scoreColor = ResColors.rankTop2
                }

                else -> {
                    rankBg = ResColors.rankDefault
                    scoreBg = ResColors.scoreBg
                    scoreColor = ResColors.rankTop2
                }
            }
            SkinUtil.setBackground(rank, rankBg)
            SkinUtil.setBackground(score, scoreBg)
            SkinUtil.setTextColor(score, scoreColor)
            score.text = "热问值 $hotScoreS"
        } else {
            // Hides all three rank views, the top background included, so a recycled holder does
            // not keep the badge from an earlier item.
            this.topBg.shouldBeGone()
            this.rank.shouldBeGone()
            this.score.shouldBeGone()
            noScore.shouldBeVisible()
        }
    }

    private fun bindQuestionInfo(item: Item) {
        // The same URL is passed for both skin modes, so the image does not change between day and
        // night.
        SkinHelper.setImageUrl(eventImg, item.singleImageUrl, item.singleImageUrl, 0)
        eventTitle.text = item.title
        // Builds the description from three parts. For example, desc "X", 3 questions and 0
        // answers gives "X · 3问题 ". An empty desc with 0 questions and 5 answers gives " 5回答",
        // because a zero question count still inserts a single space.
        val sourceDesc =
            (if (item.descWording.isNullOrEmpty()) "" else item.descWording + " · ") + (if (item.qaInfo.questionNum > 0) item.qaInfo.questionNum.toString() + "问题 " else " ") + (if (item.qaInfo.answer_num > 0) item.qaInfo.answer_num.toString() + "回答" else "")
        eventDesc.text = sourceDesc
    }

    private fun bindUserArea(
        qaItem: Item,
        avatar: AsyncImageView,
        nick: TextView,
        vipIcon: AsyncImageView,
        tip: TextView,
        interaction: TextView,
        questionTitle: TextView
    ) {
        questionTitle.text = qaItem.title
        // Takes the row's first answer, records it as the question's first answer, and asks the
        // detail entry provider to preload it with the card's channel and position. If the service
        // lookup returns null, the preload is skipped.
        val item = qaItem.moduleItemList?.firstOrNull()?.also {
            ItemClassifier.putQuestionFirstAnswer(qaItem, it)
            Services.get(DetailServiceApi::class.java)?.getEntryProvider()?.preloadItem(
                it,
                (currentData as BannerListItem).channel,
                (currentData as BannerListItem).position
            )
        }
        // Without an asker, the author of the first answer is shown
        val userInfo = qaItem.qaInfo.userInfo ?: item?.userInfo
        // The labelled run lets return@userInfo leave only this block, so the tip and interaction
        // texts below are still set.
        run userInfo@{
            if (userInfo != null) {
                avatar.shouldBeVisible()
                avatar.setUrl(
                    if (userInfo.head_url.isNullOrEmpty()) {
                        "https://cdn.example/default_avatar/0"
                    } else {
                        userInfo.head_url
                    },
                    ImageType.MIDDLE_IMAGE,
                    0
                )
                nick.shouldBeVisible()
                nick.text = if (userInfo.nick.isNullOrEmpty()) "匿名网友" else userInfo.nick
                // The VIP icon is shown only when both the day URL and the night URL are present.
                if (userInfo.vip_icon.isNullOrEmpty() || userInfo.vip_icon_night.isNullOrEmpty()) {
                    vipIcon.shouldBeGone()
                } else {
                    vipIcon.shouldBeVisible()
                    SkinHelper.setImageUrl(vipIcon, userInfo.vip_icon, userInfo.vip_icon_night, 0)
                }
                return@userInfo
            }
            // There is no user from either the asker or the answer. With no answer at all, the
            // avatar and nick are hidden. With an answer that carries no user, an anonymous
            // placeholder is shown.
            if (item == null) {
                avatar.shouldBeGone()
                nick.shouldBeGone()
            } else {
                avatar.shouldBeVisible()
                nick.shouldBeVisible()
                avatar.setUrl(
                    "https://cdn.example/default_avatar/0",
                    ImageType.MIDDLE_IMAGE,
                    0
                )
                nick.text = "匿名网友"
            }
            // Reached in both no-user cases, because the VIP icon has no source without user info.
            vipIcon.shouldBeGone()
        }
        // The tip follows the same priority as the user shown above: an asker, then an answer,
        // then neither. The "just now" prefix is added when the answer's timestamp is within 7200
        // seconds of the current time in seconds. For example, an answer 3600 seconds old gets the
        // prefix.
        tip.text = when {
            qaItem.qaInfo.userInfo != null -> "的提问"
            item != null -> {
                val recently = if (DateUtils2.isWithinDuration(
                        System.currentTimeMillis() / 1000,
                        StringUtil.parseLongOrZero(item.timestamp),
                        7200L
                    )
                ) "刚刚" else ""
                "${recently}回答了"
            }
            else -> "等你来答"
        }
        // With an asker, the answer count is always shown, even when it is 0. With an answer, the
        // approve count is shown only when it is above 0, and likewise the follow count when
        // neither exists. An empty string leaves the view blank.
        interaction.text = when {
            qaItem.qaInfo.userInfo != null -> StringUtil.formatWithUnit(qaItem.qaInfo.answer_num.toString()) + "人回答"
            item != null -> {
                if (item.qaInfo.approve_num > 0) StringUtil.formatWithUnit(item.qaInfo.approve_num.toString()) + "人赞同" else ""
            }
            else -> {
                if (qaItem.followNum > 0) StringUtil.formatWithUnit(qaItem.followNum.toString()) + "人想看" else ""
            }
        }
    }

    /**
     * Called on every bind and after matching write-back events. Each row is shown only when its
     * index exists, and is hidden otherwise so a recycled holder clears a stale row.
     */
    private fun bindQa(banner: BannerListItem) {
        val item = banner.item
        val qaItem1 = item.moduleItemList?.let { CollectionUtils.getSafely(it, 0) }
        if (qaItem1 != null) {
            // Registers an exposure report for the row using that question item's report map and
            // dynamic params. Per its name, it reports once per view.
            qaArea1.reportExposureOnce("em_item_article", true) {
                it.putParams(ItemReportParams.getItemReportMap(qaItem1))
                it.setDynamicParams(ItemReportParams.getAutoReportData(qaItem1))
            }
            qaArea1.shouldBeVisible()
            bindUserArea(qaItem1, avatar1, nick1, vipIcon1, tip1, interaction1, questionTitle1)
        } else {
            qaArea1.shouldBeGone()
        }
        val qaItem2 = item.moduleItemList?.let { CollectionUtils.getSafely(it, 1) }
        if (qaItem2 != null) {
            qaArea2.reportExposureOnce("em_item_article", true) {
                it.putParams(ItemReportParams.getItemReportMap(qaItem2))
                it.setDynamicParams(ItemReportParams.getAutoReportData(qaItem2))
            }
            qaArea2.shouldBeVisible()
            bindUserArea(qaItem2, avatar2, nick2, vipIcon2, tip2, interaction2, questionTitle2)
        } else {
            qaArea2.shouldBeGone()
        }
    }

    private fun onCardClick(view: View, clicked: View) {
        // The before and after collector calls bracket the navigation, so the click is recorded
        // around the route start.
        EventCollector.getInstance().onViewClickedBefore(clicked)
        val holder = (currentData as BannerListItem)
        // A card tap opens the card's own item in the bound channel.
        RouterFacade.requestForItemChannel(view.context, holder.item, holder.channel).start()
        EventCollector.getInstance().onViewClicked(clicked)
    }

    private fun onFirstQaClick(view: View, clicked: View) {
        EventCollector.getInstance().onViewClickedBefore(clicked)
        val holder = (currentData as BannerListItem)
        // A tap on the first row opens its first answer, or the question item itself when it has
        // no answers. If row 0 does not exist, null is passed to the router.
        val item = holder.item.moduleItemList?.let { CollectionUtils.getSafely(it, 0) }?.let {
            it.moduleItemList?.let { answers -> CollectionUtils.getSafely(answers, 0) } ?: it
        }
        RouterFacade.requestForItemChannel(view.context, item, holder.channel).start()
        EventCollector.getInstance().onViewClicked(clicked)
    }

    private fun onSecondQaClick(view: View, clicked: View) {
        EventCollector.getInstance().onViewClickedBefore(clicked)
        val holder = (currentData as BannerListItem)
        // Same rule as the first row, applied to index 1.
        val item = holder.item.moduleItemList?.let { CollectionUtils.getSafely(it, 1) }?.let {
            it.moduleItemList?.let { answers -> CollectionUtils.getSafely(answers, 0) } ?: it
        }
        RouterFacade.requestForItemChannel(view.context, item, holder.channel).start()
        EventCollector.getInstance().onViewClicked(clicked)
    }
}
