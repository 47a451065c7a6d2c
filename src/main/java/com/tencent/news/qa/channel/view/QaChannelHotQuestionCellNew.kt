/*
 * Binds a hot-question card in a QA channel list from a QaChannelPlaceholderCell and keeps it in
 * step with list write-back events. onBindContent passes the cell to bindData, which runs the
 * title, answer, user, approve, common-area and top-bar binders on the cell's item. Most binders
 * work on the item itself when containsArticleType233() is true and otherwise on the first entry
 * of moduleItemList, doing nothing if there is none. currentData is cast to
 * QaChannelPlaceholderCell in several places, so any other holder type throws ClassCastException.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.data.containsArticleType233
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.util.applyTipsStyle
import com.tencent.news.qa.base.util.bindTopBar
import com.tencent.news.qa.base.view.QuestionerTopBar
import com.tencent.news.qa.channel.ChannelResIdsB
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.QaApproveHelper
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * qa频道的热门问题卡片
 */
class QaChannelHotQuestionCellNew(rootView: View) : BaseNewsViewHolder<NewsListItem>(rootView) {

    /**
     * Child views are looked up on first access only, so a binder that never runs never touches
     * its view.
     */
    private val questionTitle: TextView by lazy { findChildView(ResIds.title, rootView) }
    private val userAvatar: RoundedAsyncImageView by lazy { findChildView(QaBaseColorIds.baseColorSlot04, rootView) }
    private val userNick: TextView by lazy { findChildView(QaBaseColorIds.baseColorSlot06, rootView) }
    private val approveIcon: TextView by lazy { findChildView(QaBaseColorIds.baseColorSlot12, rootView) }
    private val approveNum: TextView by lazy { findChildView(QaBaseColorIds.baseColorSlot14, rootView) }
    private val approveArea: View by lazy { findChildView(ChannelResIdsB.resId1, rootView) }
    private val answerContent: TextView by lazy { findChildView(QaBaseColorIds.baseColorSlot03, rootView) }
    private val bottomLabel: View by lazy { findChildView(ResIds.bottomLabel, rootView) }
    /**
     * The host is passed as null when getItemLogic() is not a ListItemHost.
     */
    private val commonPart by lazy { ListItemCommonPart(rootView, getItemLogic() as? ListItemHost) }
    private val questionerTopBar: QuestionerTopBar by lazy { findChildView(ResIds.questionerTopBar, rootView) }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent) {
        // Picks the target like the binders do, but falls back to the cell's own item when
        // moduleItemList is null or empty instead of returning.
        val itemData: Item = if ((currentData as QaChannelPlaceholderCell).item.containsArticleType233()) {
            (currentData as QaChannelPlaceholderCell).item
        } else {
            (currentData as QaChannelPlaceholderCell).item.moduleItemList?.getOrNull(0)
                ?: (currentData as QaChannelPlaceholderCell).item
        }

        // Deferred refresh, handed to the audio event helper to run with the resolved item.
        val refreshItem = { refreshHotQuestion(itemData) }
        ListItemUtils.applyAlterToAudioEvent(event, itemData, refreshItem)
        // Because of ||, the read-count check is skipped whenever the comment event already
        // applied; either one rebinds the common area.
        if (ListItemUtils.applyCommentEvent(event, itemData)
            || ListItemUtils.applyReadCountEvent(event, itemData)) {
            bindArea(itemData)
        }

        // Only the approve views are rebound here, so an approve change does not redraw labels.
        if (ListItemUtils.applyApproveEvent(event, itemData)) {
            bindApprove(itemData)
        }
    }

    override fun onBindContent(listItemHolder: ListItemHolder?) {
        bindData(listItemHolder as QaChannelPlaceholderCell?)
    }

    private fun bindData(cell: QaChannelPlaceholderCell?) {
        val itemData: Item = cell?.item ?: return
        bindQuestionTitle(itemData)
        bindTitle(itemData)
        bindUserInfo(itemData)
        bindApprove(itemData)
        bindArea(itemData)
        bindTopBar(itemData.qaInfo.userInfo, questionerTopBar)
    }

    // 通用区域
    private fun bindArea(item: Item) {
        // A null result, such as a missing or empty moduleItemList, ends the bind with the labels
        // untouched.
        val questionItem: Item = if (item.containsArticleType233()) {
            item
        } else {
            item.moduleItemList?.getOrNull(0)
        } ?: return

        // The child item takes the card's picShowType before commonPart reads it.
        questionItem.picShowType = item.picShowType
        commonPart.updateItem(questionItem, dataKey, (currentData as QaChannelPlaceholderCell).position)
        commonPart.refreshLabels()
        // The bottom label row collapses entirely when commonPart has no labels to show.
        bottomLabel.visibility = if (commonPart.isLabelEmpty()) View.GONE else View.VISIBLE
    }

    // 标题
    private fun bindQuestionTitle(item: Item) {
        if (item.containsArticleType233()) {
            // An empty questionTlTitle counts as absent: "" falls back to questionTitle. The
            // non-233 branch does the same with tlTitle and title.
            questionTitle.text = item.qaInfo.questionTlTitle.takeUnless { it.isNullOrEmpty() }
                ?: item.qaInfo.questionTitle
        } else {
            questionTitle.text = item.tlTitle.takeUnless { it.isNullOrEmpty() } ?: item.title
        }

        // 重置文字样式
        questionTitle.resetTextStyle()
        // The reset on the line above runs first, so styling left over from a recycled earlier
        // bind is cleared before tips styling is applied for the cell's title.
        questionTitle.applyTipsStyle(item, (currentData as QaChannelPlaceholderCell).title)
    }

    private fun bindUserInfo(item: Item) {
        // Returns early before touching the avatar or nick, so both keep their previous values
        // when there is no target item.
        val qaItem = (if (item.containsArticleType233()) item else item.moduleItemList?.getOrNull(0)) ?: return
        val guestInfoForApprove: GuestInfo? = GuestInfoUtils.getGuestInfo(qaItem)
        guestInfoForApprove?.let {
            // Without guest info the avatar is INVISIBLE rather than GONE, so it still takes its
            // space, and the nick text is set to null.
            userAvatar.visibility = View.VISIBLE
            SkinHelper.loadImageWithDefault(userAvatar, it.head_url, it.head_url, ResIdsPrimary.defaultAvatar)
        } ?: run {
            userAvatar.visibility = View.INVISIBLE
        }
        userNick.text = guestInfoForApprove?.nick
    }

    private fun bindApprove(item: Item) {
        val qaItem = (if (item.containsArticleType233()) item else item.moduleItemList?.getOrNull(0)) ?: return
        approveNum.apply {
            val approveText: String
            // A count of 0 shows the label "赞同" at one text size; any other count, e.g. 5, shows
            // StringUtil's formatted number at a second size.
            if (qaItem.qaInfo.approve_num == 0) {
                ViewUtils.setTextSizePx(approveNum, ResourceIds.resId070.getDimenPixels())
                approveText = "赞同"
            } else {
                ViewUtils.setTextSizePx(approveNum, ResourceIds.resId285.getDimenPixels())
                approveText = StringUtil.formatLongWithUnitOrZero(qaItem.qaInfo.approve_num.toLong())
            }
            text = approveText
        }
        // The isQaItem check on the item id picks the colour and icon pair. handleApproveClick
        // uses the same check to choose disapprove or approve, so the look and the click action
        // match.
        if (QaApproveHelper.isQaItem(qaItem.id)) {
            SkinHelper.setTextColorRes(approveNum, AttrRes2.attrGroup5)
            SkinHelper.setTextColorRes(approveIcon, AttrRes2.attrGroup5)
            ViewUtils.setTextResource(approveIcon, ResourceIdTable.resId2131755381)
        } else {
            SkinHelper.setTextColorRes(approveNum, AttrRes2.attrGroup4Sub6)
            SkinHelper.setTextColorRes(approveIcon, AttrRes2.attrGroup4Sub6)
            ViewUtils.setTextResource(approveIcon, ResourceIdTable.resId2131756505)
        }

        // Exposure is reported and the click listener replaced on every bind, so the listener
        // always holds the latest qaItem.
        approveArea.reportExposureFull("em_agree")
        approveArea.setOnClickListener {
            handleApproveClick(qaItem, it)
        }
    }

    private fun bindTitle(item: Item) {
        val questionItem: Item = if (item.containsArticleType233()) {
            item
        } else {
            item.moduleItemList?.getOrNull(0)
        } ?: return

        // answerContent shows the chosen item's title, while bindQuestionTitle reads the outer
        // item's question fields.
        answerContent.text = questionItem.title
    }

    /**
     * Runs from the audio write-back path with the already resolved item: it rebinds the common
     * area, marks the item read in NewsReadStore, then reapplies the tips style to the title.
     */
    fun refreshHotQuestion(mItem: Item) {
        bindArea(mItem)
        NewsReadStore.markItemRead(mItem)
        questionTitle.applyTipsStyle(mItem, (currentData as QaChannelPlaceholderCell).title)
    }

    companion object {
        /**
         * 处理回答卡片的点赞点击事件
         */
        fun handleApproveClick(qaItem: Item, it: View) {
            // The approve logic is wrapped between onViewClickedBefore and onViewClicked for the
            // same view, so the collector records the click around the action; the current
            // approve_num is passed to either helper call.
            EventCollector.getInstance().onViewClickedBefore(it)
            if (QaApproveHelper.isQaItem(qaItem.id)) {
                QaApproveHelper.showLoginThenDisapprove(it, qaItem.id, qaItem.qaInfo.approve_num)
            } else {
                QaApproveHelper.showLoginThenApprove(it, qaItem.id, qaItem.qaInfo.approve_num, null)
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
