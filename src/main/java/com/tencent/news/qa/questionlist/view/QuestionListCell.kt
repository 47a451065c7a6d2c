/*
 * A list row that shows a question with its first answer: question title, answer text, author
 * avatar and nickname, a bottom label row and an answer-state button group. Binding starts in
 * onBindContent, which casts the holder data to QuestionCellItem and hands out to per-part bind
 * methods. The first element of the question's moduleItemList serves as the answer throughout.
 * Write-back events rebind only the label row, while audio events also mark the answer read and
 * restyle the title. Child views are looked up lazily, once per holder, on first access.
 */
package com.tencent.news.qa.questionlist.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.util.applyTipsStyle
import com.tencent.news.qa.base.view.AnswerStateButtonGroup
import com.tencent.news.qa.questionlist.QuestionListResIdsA
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Every method casts getCurrentData() to QuestionCellItem, so binding any other data type here
 * throws ClassCastException.
 */
class QuestionListCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    val questionTitle by lazy { findChildView<TextView>(ResIds.questionTitle, view) }
    val userAvatar by lazy { findChildView<RoundedAsyncImageView>(QaBaseColorIds.baseColorSlot04, view) }
    val userNick by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot06, view) }
    val answerContent by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot03, view) }
    val bottomLabel by lazy { findChildView<View>(ResIds.bottomLabel, view) }
    val mCommonPart by lazy { ListItemCommonPart(view, null) }
    val answerGroup by lazy { findChildView<Group>(QuestionListResIdsA.resId1, view) }
    val answerStateGroup by lazy { findChildView<AnswerStateButtonGroup>(QaBaseColorIds.baseColorSlot10, view) }

    init {
        // The listener is attached once and reads the current data at click time, so it stays
        // correct after the holder is reused for another row.
        view.setOnClickListener { handleClick(this, view, it) }
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent) {
        // Events are ignored when the question has no answers, since there is no answer item to
        // update.
        val item = (getCurrentData() as QuestionCellItem).item.moduleItemList?.let { CollectionUtils.safeGet(it, 0) } ?: return
        ListItemUtils.applyAlterToAudioEvent(event, item) {
            onAnswerChanged(this@QuestionListCell, item)
        }

        // The || short-circuits: once one apply call returns true, the later ones are skipped for
        // this event, and the label row is rebound.
        if (ListItemUtils.applyCommentEvent(event, item) || ListItemUtils.applyReadCountEvent(event, item) || ListItemUtils.applyApproveEvent(event, item)) {
            bindAnswerGroup(item)
        }
    }

    override fun onBindContent(item: ListItemHolder) {
        bindItemData(item as QuestionCellItem)
    }

    fun bindItemData(item: QuestionCellItem) {
        val question = item.item ?: return
        bindQuestionTitle(question)
        if (CollectionUtils.isEmpty(question.moduleItemList)) {
            // Visibility is written only when it differs from the wanted value.
            answerGroup?.run { if (visibility != View.GONE) visibility = View.GONE }
        } else {
            answerGroup?.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }

            // 取问题下的第一回答
            val answer = question.moduleItemList?.let { CollectionUtils.safeGet(it, 0) }!!
            // This mutates the shared answer Item so its display follows the question's
            // picShowType before the answer parts are bound.
            answer.picShowType = question.picShowType
            bindTitle(answer)
            bindUserInfo(answer)
            bindAnswerGroup(answer)
        }
        // Runs for questions with or without answers.
        bindAnswerState(question)
    }

    fun bindQuestionTitle(question: Item) {
        questionTitle.text = question.title
        // Clears styling left by a previous bind of this reused holder before applyTipsStyle adds
        // the style for this question.
        questionTitle.resetTextStyle()
        questionTitle.applyTipsStyle(question, (getCurrentData() as QuestionCellItem).title)
    }

    fun bindTitle(answer: Item) {
        answerContent.text = answer.title
    }

    fun bindUserInfo(answer: Item) {
        val guestInfo = GuestInfoUtils.getGuestInfo(answer)
        // With guest info the avatar is shown and loaded, with defaultAvatar as the fallback.
        // Without it the avatar turns INVISIBLE, keeping its layout space, and the nickname is set
        // to null.
        guestInfo?.run {
            userAvatar.run {
                visibility = View.VISIBLE
                SkinHelper.loadImageWithDefault(this, guestInfo.head_url, guestInfo.head_url, ResIdsPrimary.defaultAvatar)
            }
        } ?: run {
            userAvatar.visibility = View.INVISIBLE
        }
        userNick.text = guestInfo?.nick
    }

    fun bindAnswerGroup(answer: Item) {
        // updateItem must run before refreshLabels, so that isLabelEmpty reflects this answer.
        mCommonPart.updateItem(answer, getDataKey(), (getCurrentData() as QuestionCellItem).position)
        mCommonPart.refreshLabels()
        bottomLabel.visibility = if (mCommonPart.isLabelEmpty) View.GONE else View.VISIBLE
    }

    fun bindAnswerState(question: Item) {
        answerStateGroup.setData(question, (getCurrentData() as QuestionCellItem).title)
    }

    companion object {
        @JvmStatic
        fun handleClick(questionCell: QuestionListCell, view: View, it: View) {
            // The two collector calls bracket the navigation, so reporting wraps the whole click.
            EventCollector.getInstance().onViewClickedBefore(it)
            // Falls back to the question itself when moduleItemList is null or empty. Navigation
            // happens only for plain items.
            val answer = (questionCell.getCurrentData() as QuestionCellItem)
                .item.moduleItemList?.firstOrNull()
                ?: (questionCell.getCurrentData() as QuestionCellItem).item
            if (ItemClassifier.isPlainItem(answer)) {
                RouterFacade.requestForItemChannel(
                    view.context,
                    answer,
                    (questionCell.getCurrentData() as QuestionCellItem).title
                ).navigate()
            }
            EventCollector.getInstance().onViewClicked(it)
        }

        @JvmStatic
        fun onAnswerChanged(
            questionCell: QuestionListCell,
            item: Item
        ) {
            questionCell.bindAnswerGroup(item)
            // Marks the answer read before restyling the title, which is styled from the answer
            // item rather than the question.
            NewsReadStore.markItemRead(item)
            questionCell.questionTitle
                .applyTipsStyle(item, (questionCell.getCurrentData() as QuestionCellItem).title)
        }
    }
}
