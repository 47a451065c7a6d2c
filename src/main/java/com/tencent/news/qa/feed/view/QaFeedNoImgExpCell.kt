/*
 * Binds a list cell that shows a question title, the answerer's avatar, nick and VIP badge, an
 * answer text line, a top bar and a shared labels section. Each view is looked up lazily from
 * itemView on first access. onBindContent hands the holder to bindData, which fills each part in
 * turn. onReceiveWriteBackEvent later repaints parts when list events touch the bound item.
 * Several methods cast currentData to QaFeedNoImgExpModel, so they expect a model of that type to
 * be bound.
 */
package com.tencent.news.qa.feed.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.util.bindTopBar
import com.tencent.news.qa.base.view.QuestionerTopBar
import com.tencent.news.qa.feed.FeedResIdsA
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.applyTitleColor
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class QaFeedNoImgExpCell(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {

    val questionTitle: TextView by lazy {
        findChildView(ResIds.questionTitle, itemView)
    }

    val avatar: PortraitView by lazy {
        findChildView(QaBaseColorIds.baseColorSlot04, itemView)
    }

    val nick: TextView by lazy {
        findChildView(QaBaseColorIds.baseColorSlot06, itemView)
    }

    val bgImg: AsyncImageView by lazy {
        findChildView(ResIds.bgImg, itemView)
    }

    val vipTag: AsyncImageView by lazy {
        findChildView(FeedResIdsA.vipTag, itemView)
    }

    val answerContent: TextView by lazy {
        findChildView(FeedResIdsA.answerContent, itemView)
    }

    val bottomLabel: View by lazy {
        findChildView(ResIds.bottomLabel, itemView)
    }

    /**
     * Built on first access, with itemLogic cast to ListItemHost, or null when itemLogic is not
     * one; the value seen at that first access is kept.
     */
    val mCommonPart: ListItemCommonPart by lazy {
        ListItemCommonPart(itemView, itemLogic as? ListItemHost)
    }

    val questionerTopBar: QuestionerTopBar by lazy {
        findChildView(ResIds.questionerTopBar, itemView)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)

        val item = (currentData as QaFeedNoImgExpModel).getItem()

        // When the audio event applies, the block marks the item read and then rebinds title and
        // answer, so both pick up the read colour attrGroup4Sub10.
        ListItemUtils.applyAlterToAudioEvent(event, item) {
            refreshCommonPart()
            NewsReadStore.markItemRead(item)
            bindQuestionTitle((currentData as QaFeedNoImgExpModel).getItem())
            bindAnswerContent((currentData as QaFeedNoImgExpModel).getItem())
        }

        // The || chain stops at the first helper that returns true, so later helpers are not
        // called for that event; any true result refreshes the labels once.
        if (ListItemUtils.applyTopicJoinEvent(event, item) ||
            ListItemUtils.applyCommentEvent(event, item) ||
            ListItemUtils.isEventType3(event, item) ||
            ListItemUtils.applyHotPushEvent(event, item) ||
            ListItemUtils.applyTopicReadEvent(event, item) ||
            ListItemUtils.applyReadCountEvent(event, item) ||
            ListItemUtils.applyHotEventProgress(event, item) ||
            ListItemUtils.applyApproveEvent(event, item)
        ) {
            refreshCommonPart()
        }
    }

    override fun onBindContent(e: ListItemHolder?) {
        bindData(e as QaFeedNoImgExpModel?)
    }

    fun bindData(model: QaFeedNoImgExpModel?) {
        // A null model or item binds nothing, and the views keep whatever they showed before.
        val item = model?.getItem() ?: return
        bindQuestionTitle(item)
        bindGuestInfo(item)
        bindAnswerContent(item)
        bindCommonPart(item)
        bindTopBar(item.qaInfo.userInfo, questionerTopBar, bgImg)
    }

    fun bindQuestionTitle(item: Item) {
        // When a header is shown, the title is hidden and its text and colour are left untouched.
        questionTitle.visibility = if (ListItemUtils2.hasShowHeader(item)) View.GONE else View.VISIBLE
        if (ListItemUtils2.hasShowHeader(item)) return

        // questionTlTitle is used unless it is empty, in which case questionTitle is shown.
        questionTitle.text = item.qaInfo.questionTlTitle.ifEmpty { item.qaInfo.questionTitle }
        // A true result means applyTitleColor has already coloured the title, so the read-state
        // colour below is skipped.
        if (applyTitleColor(questionTitle, item, (currentData as QaFeedNoImgExpModel).getTitle())) return

        // Read items get attrGroup4Sub10 and unread items get attrGroup4Sub6.
        val colorRes = if (NewsReadStore.isItemRead(item)) AttrRes2.attrGroup4Sub10 else AttrRes2.attrGroup4Sub6
        SkinHelper.setTextColorRes(questionTitle, colorRes)
    }

    fun bindGuestInfo(item: Item) {
        // Without guest info, the avatar, nick and VIP tag keep their previous content.
        val guestInfo = GuestInfoUtils.getGuestInfo(item) ?: return

        avatar.setData(VipPortraitBuilder
            .create4()
            .setTag(guestInfo.getHead_url())
            .setSizeConfig(PortraitSize.SMALL1)
            .setClickable(true)
            .build())
        nick.text = guestInfo.nick.toString()
        // The tag shows only when both the day and the night icon are non-empty; if either is
        // empty, it is gone.
        ViewUtils.setVisibleOrGone(vipTag, StringUtil.allNotEmpty(guestInfo.vip_icon, guestInfo.vip_icon_night))
        SkinHelper.loadImageWithDefault(vipTag, guestInfo.vip_icon, guestInfo.vip_icon_night, 0)
    }

    fun bindAnswerContent(item: Item) {
        // Remote switch: show the answer's main points instead of the item title when present
        if (ClientExpHelper.getStringValue("qa_channel_answer_cell_user_main_points", "0") == "1") {
            // With the switch at "1", a non-empty mainPoints is shown; a null or empty one falls
            // back to the trimmed title. Any other value, including the default "0", shows the
            // trimmed title.
            answerContent.text = if (!item.qaInfo.mainPoints.isNullOrEmpty()) item.qaInfo.mainPoints else item.getTitle().trim()
        } else {
            answerContent.text = item.getTitle().trim()
        }

        val colorRes = if (NewsReadStore.isItemRead(item)) AttrRes2.attrGroup4Sub10 else AttrRes2.attrGroup4Sub9
        SkinHelper.setTextColorRes(answerContent, colorRes)
    }

    fun bindCommonPart(item: Item) {
        // The second argument here is dataKey, while refreshCommonPart passes the model's title in
        // that slot.
        mCommonPart.updateItem(item, dataKey, (currentData as QaFeedNoImgExpModel).position)
        mCommonPart.refreshLabels()
        // bottomLabel is hidden when refreshLabels leaves no labels.
        bottomLabel.visibility = if (mCommonPart.isLabelEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Unlike bindCommonPart, this leaves bottomLabel's visibility as it was.
     */
    fun refreshCommonPart() {
        mCommonPart.updateItem(
            (currentData as QaFeedNoImgExpModel).getItem(),
            (currentData as QaFeedNoImgExpModel).getTitle(),
            (currentData as QaFeedNoImgExpModel).position
        )
        mCommonPart.refreshLabels()
    }
}
