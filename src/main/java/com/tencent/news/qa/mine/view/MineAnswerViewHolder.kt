/*
 * Binds one answer from the user's own Q&A list into a card made of four parts: a user header card
 * placed in a container, the question title or a deleted-question tag, an answer preview of up to
 * three lines, and an action bar. onBindContent runs the four bind steps in order, and the same
 * style-type-6 check decides two things: whether a tag icon leads the answer text and whether the
 * action bar is hidden. Removing an answer-type item launches a delete through the repository,
 * inside the view model scope found from the context.
 */
package com.tencent.news.qa.mine.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.arch.mvi.presentation.MviViewModelUtils
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.biz.weibo.api.WeiboCardViewFactory
import com.tencent.news.biz.weibo.api.WeiboItemActions
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.repo.QaBaseRepo
import com.tencent.news.qa.mine.MineResIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.operator.LottieButtonOperator
import com.tencent.news.ui.listitem.ItemActionCallback
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.ui.view.TextViewSuffixWrapper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.launch

class MineAnswerViewHolder(view: View) : BaseNewsViewHolder<QaMineItemPrimary>(view), WeiboItemActions {

    private val root by lazy { findChildView<ViewGroup>(ResIds.rootId, view) }
    private val userTopContainer by lazy { findChildView<FrameLayout>(MineResIds.userTopContainerId, view) }
    /**
     * The card view is built once per holder through a service lookup, and init attaches it, so
     * every bind reuses the same header view.
     */
    private val userTopView by lazy { Services.call(WeiboCardViewFactory::class.java).createCardView(context) }

    private val questionTitle by lazy { findChildView<TextView>(ResIds.titleTextId, view) }
    private val questionDeleteTag by lazy { findChildView<View>(MineResIds.questionDeleteTagId, view) }
    private val answerContent by lazy { findChildView<TextView>(ResIds.contentTextId, view) }

    private val actionbarContainer by lazy { findChildView<FrameLayout>(ResIds.actionbarContainerId, view) }
    /**
     * This is lazy, so it first runs on bind, after actionbarOperator below has been set during
     * construction.
     */
    private val actionbarViewHolder by lazy { QaUserCenterActionBarHolder(ActionBarParams(context, actionbarOperator), actionbarContainer) }
    private val actionbarOperator = object : LottieButtonOperator {
        // Returns null when itemLogic is not a ListItemHost.
        override fun getListItem() = itemLogic as? ListItemHost
    }

    override fun getItemHandler(): ItemActionCallback? = (itemLogic as? ListItemHost)?.listHeaderHelper

    override fun isItemBusy() = Services.call(WeiboCardViewFactory::class.java).canCreateCard(context, currentData.item)
    override fun isExpanded() = false
    override fun onBindContent(holder: ListItemHolder?) {
        // A null holder or a null item returns before any view is bound, so the views keep
        // whatever they showed before.
        val data = holder as QaMineItemPrimary?
        val item = data?.item ?: return
        bindUserTop(item, data.title, data.position)
        bindQuestionTitle(item)
        bindAnswerContent(item)
        bindActionBar(item, data.title, data.position)
    }
    override fun onItemChanged(it: Item?) = Unit
    override fun onItemRemoved(it: Item) {
        // Items not classified as article type 233 are ignored and no delete is sent.
        if (!ItemClassifier.containsArticleType233(it)) return
        // When no view model scope is found from the context, nothing is launched and the delete
        // never happens.
        MviViewModelUtils.findViewModelScope(context)?.launch { QaBaseRepo.deleteAnswer(it.qaInfo.questionId, it.id) }
    }

    init {
        // Touching both lazy properties here resolves the container and creates the card view when
        // the holder is constructed.
        userTopContainer.addView(userTopView.view())
    }

    private fun bindActionBar(item: Item, pageTitle: String, position: Int) {
        // Visibility and rebinding use the same check, so a style-type-6 item hides the bar and
        // does not refresh its contents.
        ViewUtils.setVisibleOrGone(actionbarContainer, ItemClassifier.isStyleType6(item).not())

        if (ItemClassifier.isStyleType6(item).not()) {
            actionbarViewHolder.bindItem(item, pageTitle, position)
        }
    }

    private fun bindAnswerContent(item: Item) {
        val spanBuilder = SpannableStringBuilder()
        if (ItemClassifier.isStyleType6(item)) {
            // Leading icon placed in front of the answer text
            val icon = SkinHelper.getDrawableRes(ResDrawables.tagIcon)
            icon.setBounds(0, 0, DimenUtils.getDimenPixel(ResourceIds.tagIconWidth), DimenUtils.getDimenPixel(ResourceIds.tagIconHeight))
            val simpleSpan = OffsetImageSpan(icon)
            // The first space is a placeholder that the image span covers, range 0 to 1 on the
            // empty builder, and the second space separates the icon from the answer text.
            spanBuilder.append(" ")
            spanBuilder.setSpan(simpleSpan, spanBuilder.length - 1, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanBuilder.append(" ")
        }

        // A null title falls back to the abstract, and surrounding whitespace is trimmed before
        // the text is truncated to three lines.
        spanBuilder.append((item.title ?: item.abstract).trim())
        TextViewSuffixWrapper(answerContent).apply {
            setSourceText(spanBuilder)
            setMaxLines(3)
            setSuffix("...全文")
            // In "...全文" the offsets 3 to 5 cover only the two characters after the three dots, so
            // only that word is clickable; a tap opens the item and reports em_expand.
            addClickSpan(3, 5, AttrRes2.suffixColor, { v ->
                this@MineAnswerViewHolder.performItemClick()
                v.reportEvent("em_expand")
            })
            // The preview stays truncated, and the suffix tap opens the item instead of expanding
            // the text.
            setExpandable(false)
        }
        ViewUtils.setBottomMarginFromDimen(answerContent, if (ItemClassifier.isStyleType6(item)) ResourceIds.tagContentBottomMargin else ResourceIds.contentBottomMargin)
    }

    private fun bindQuestionTitle(item: Item) {
        // In the deleted case the title text is not updated, only hidden, so stale text remains
        // under GONE.
        if (ItemClassifier.isQuestionDeleted(item)) {
            questionDeleteTag.visibility = View.VISIBLE
            questionTitle.visibility = View.GONE
        } else {
            questionDeleteTag.visibility = View.GONE
            questionTitle.visibility = View.VISIBLE
            questionTitle.text = item.qaInfo.questionTitle
            ViewUtils.setBoldFont(questionTitle)
        }
    }

    private fun bindUserTop(item: Item, pageTitle: String, position: Int) {
        userTopView.setRelatedViews(this, root, questionTitle, answerContent)
        userTopView.setData(item, pageTitle, null, position, false, true)
    }

    /**
     * Lets the suffix click behave like a tap on the whole card.
     */
    fun performItemClick() {
        itemView.performClick()
    }
}
