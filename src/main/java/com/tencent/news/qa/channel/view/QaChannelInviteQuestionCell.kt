/*
 * Binds one question card in the QA channel list: the title, a follow button, an invite-to-answer
 * share button and a write-answer button. onBindContent passes the bound QaChannelQuestionCell to
 * bindData, which takes its Item and fills each part in turn. The follow button is driven by a
 * lazily built QuestionFocusController that each bind points at the current item through
 * setDataProvider. The holder also registers with MyFocusCache, so subscription and focus-info
 * callbacks are routed back into that controller. Share and write clicks are wrapped in
 * EventCollector before and after calls around the use-case calls.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.extension.findChildView
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.R as QaBaseR
import com.tencent.news.qa.base.view.focus.InviteQuestionFocusBtn
import com.tencent.news.qa.base.view.focus.QuestionFocusController
import com.tencent.news.qa.channel.R as QaChannelR
import com.tencent.news.qa.usecase.PubAnswerUseCase
import com.tencent.news.res.R
import com.tencent.news.share.usecase.ShareArticleUseCase
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache.FocusInfoListener
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache.SubSyncListener
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.scaleView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaChannelInviteQuestionCell(view: View) : BaseNewsViewHolder<NewsListItem>(view), SubSyncListener, FocusInfoListener {
    private val questionTitle by lazy { findChildView<TextView>(R.id.question_title, view) }
    private val focusBtn by lazy { findChildView<InviteQuestionFocusBtn>(QaBaseR.id.focus_btn, view) }
    private val inviteBtn by lazy { findChildView<IconFontView>(QaBaseR.id.invite_btn, view) }
    private val writeBtn by lazy { findChildView<IconFontView>(QaChannelR.id.write_btn, view) }
    private val writeBtnDivider by lazy { findChildView<View>(QaChannelR.id.write_btn_divider, view) }

    private val shareUseCase by lazy { ShareArticleUseCase() }
    private val pubAnswerUseCase by lazy { PubAnswerUseCase() }
    /**
     * Built on first access using the item of currentData at that moment, so currentData must
     * already be a QaChannelQuestionCell or the cast throws.
     */
    private val focusHandler: BaseFocusBtnHandler<Item> by lazy { QuestionFocusController(view.context, (currentData as QaChannelQuestionCell).item, focusBtn) }

    init {
        // 支持字体大小设置
        focusBtn.scaleView(AppUtil.getFontScale())
        // Icon buttons are scaled with the same font scale as the follow button so the action row
        // stays consistent.
        inviteBtn.scaleView(AppUtil.getFontScale())
        writeBtn.scaleView(AppUtil.getFontScale())
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // A null holder reaches bindData and binds nothing, while a non-null holder of another
        // type throws ClassCastException here.
        bindData(holder as QaChannelQuestionCell?)
    }

    override fun syncSubCount(list: List<SubSimpleItem>?) {
        // Subscription count updates are forwarded to SubListNotifier together with this holder.
        SubListNotifier.notifySubCount(this, list)
    }

    override fun syncSubItem(item: SubSimpleItem) {
        // Both MyFocusCache callbacks end in the focus handler, so this card reacts to follow
        // changes made elsewhere.
        focusHandler.onActionClick()
    }

    override fun refreshMyFocusInfo(data: MyFocusData?, isSub: Boolean, serverTips: String?) {
        focusHandler.onActionClick()
    }

    fun bindData(cell: QaChannelQuestionCell?) {
        // When the cell or its item is null the method returns and the views keep what an earlier
        // bind set.
        val item = cell?.item ?: return
        bindTitle(item)
        bindFocus(item)
        bindShare(item)
        bindWrite(item)
    }

    fun bindTitle(item: Item) {
        questionTitle.text = item.title
    }

    fun bindFocus(item: Item) {
        // The handler is created only once, so every bind must hand it the new item before it is
        // used.
        focusHandler.setDataProvider(item)
        focusBtn.setOnClickListener(focusHandler)
        MyFocusCache.getInstance().addSubListener(this)
        MyFocusCache.getInstance().addFocusInfoListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun bindShare(item: Item) {
        // 上报
        inviteBtn.reportViewClick("em_share")
        // The label is an icon-font glyph resolved from a string resource followed by the text
        // label, hence the suppressed lint warning.
        inviteBtn.text = IconFontManager.resolveText(AppUtil.getString5(R.string.invite_question_answer_for_share)) + " 邀请回答"

        // 添加点击事件
        inviteBtn.setOnClickListener {
            // Event collection is notified before and after the share call so the click report
            // brackets it.
            EventCollector.getInstance().onViewClickedBefore(it)
            shareUseCase.invoke(it, item, null, null, dataKey, 102, 1012, null, false, false)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    fun bindWrite(item: Item) {
        // 如果禁止回答，则隐藏此区域
        val canReplyQA = item.canReplyQA()
        // The write area is shown only when negate, given the inverted reply flag, returns true.
        val canWrite = pubAnswerUseCase.negate(!canReplyQA)
        if (!canWrite) {
            // Visibility is set only when it differs, and both the button and its divider are
            // changed together.
            writeBtn?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            writeBtnDivider?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            // Returning here leaves the text and click listener from any earlier bind on the
            // hidden button.
            return
        }

        // 展示回答区域
        writeBtn?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        writeBtnDivider?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        writeBtn.text = IconFontManager.resolveText(AppUtil.getString5(R.string.question_answer_write)) + " 写回答"
        writeBtn.setOnClickListener { onWriteClick(item, it) }
    }

    private fun onWriteClick(item: Item, view: View) {
        // Same before and after pattern as the share click.
        EventCollector.getInstance().onViewClickedBefore(view)
        pubAnswerUseCase.onWriteAnswerClick(view, item)
        EventCollector.getInstance().onViewClicked(view)
    }
}
