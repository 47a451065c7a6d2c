/*
 * A ConstraintLayout card that shows one question with its top answer for a page item, or a prompt
 * to ask when there is none. setData stores the extended item, page item and channel, picks the
 * question, and switches between the has-question and no-question layouts. It then fills the list
 * entry, the question title, the answer title and the answer state buttons. The click listeners
 * and exposure reports set up in init read these stored fields when they fire, so they always see
 * the latest setData values, and before the first call they fall back to empty ids and null items.
 */
package com.tencent.news.qa.quick.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hide
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.visible
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.api.QaTipsView
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.domain.usecase.AskQuestionAction
import com.tencent.news.qa.base.util.tipsAnswerHint
import com.tencent.news.qa.base.view.AnswerStateButtonGroup
import com.tencent.news.qa.quick.QuickResIdsA
import com.tencent.news.qa.quick.QuickResIdsB
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.TextViewSuffixWrapper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.widget.simpletext.RichTextBuilder
import com.tencent.news.widget.simpletext.RichTextFactory

/**
 * 小问答实现：提问、回答的入口
 */
class QuickQaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), QaTipsView {
    /**
     * Each child is looked up on first access. init touches them only after inflateView has
     * attached quick_qa_layout, so the lookups find the inflated children.
     */
    private val askTop: View by lazy { findChildView(QuickResIdsA.ask_top, this) }
    private val groupAskTop: Group by lazy { findChildView(QuickResIdsA.group_ask_top, this) }
    private val questionList: TextView by lazy { findChildView(QuickResIdsA.question_list, this) }
    private val groupQuestionList: Group by lazy { findChildView(QuickResIdsA.group_question_list, this) }
    private val layoutNoQuestion: ViewGroup by lazy { findChildView(QuickResIdsA.layout_no_question, this) }
    private val noQuestionTips: TextView by lazy { findChildView(QuickResIdsA.no_question_tips, this) }
    private val askBottom: View by lazy { findChildView(QuickResIdsA.ask_bottom, this) }
    private val layoutHasQuestion: ViewGroup by lazy { findChildView(QuickResIdsA.layout_has_question, this) }
    private val questionTitle: TextView by lazy { findChildView(QuickResIdsA.question_title, this) }
    private val answerTitle: TextView by lazy { findChildView(QuickResIdsA.answer_title, this) }
    private val answerBg: View by lazy { findChildView(QuickResIdsA.answer_bg, this) }
    private val groupAnswerTitle: Group by lazy { findChildView(QuickResIdsA.group_answer_title, this) }
    private val answerStateGroup: AnswerStateButtonGroup by lazy { findChildView(QaBaseColorIds.answer_state_group, this) }
    private val pubQuestion: AskQuestionAction by lazy { AskQuestionAction() }

    /**
     * Passed to the ask action, the router and the answer state group. It stays empty until
     * setData runs.
     */
    private var channel: String = ""

    /**
     * Kept as fields rather than locals because click handlers and dynamic report params read them
     * long after setData returns.
     */
    private var extendItem: Item? = null
    private var question: Item? = null
    private var pageItem: Item? = null

    init {
        setOnClickListener {
            // 空实现：仅消费自身点击
        }
        // With attachToRoot true the layout's children become direct children of this view. This
        // call must come before any access to the lazy child fields.
        inflateView(QuickResIdsB.quick_qa_layout, this, true)

        SkinHelper.setViewBackgroundRes(answerBg, AttrRes2.quick_qa_answer_bg)

        // Both ask entries open the same ask flow for the page item's id, using an empty string
        // when pageItem is null. The last two arguments are always empty.
        askBottom.setOnClickListener {
            pubQuestion.showAskQuestion(context, pageItem?.id ?: "", channel, "", "")
        }
        askTop.setOnClickListener {
            pubQuestion.showAskQuestion(context, pageItem?.id ?: "", channel, "", "")
        }
        questionList.setOnClickListener {
            // Builds a minimal Item that carries only the page id, the title and a fixed article
            // type, and lets the router choose the destination from it.
            val item = Item().apply {
                setId(pageItem?.id ?: "")
                articletype = "90091"
                title = pageItem?.title ?: ""
            }
            RouterFacade.build(context, item, channel).navigate()
        }
        // Each entry view registers a one-time exposure under its element id.
        askTop.reportExposureOnce("em_question", false)
        askBottom.reportExposureOnce("em_question", false)
        questionList.reportExposureOnce("em_detail", true)

        // All three areas go through goDetail, which does nothing unless the current question is a
        // plain item.
        layoutHasQuestion.setOnClickListener {
            goDetail()
        }
        questionTitle.setOnClickListener {
            goDetail()
        }
        answerTitle.setOnClickListener {
            goDetail()
        }

        // The params lambda runs at report time, so it reads the question set by the latest
        // setData instead of the null present during init.
        questionTitle.reportExposureFull("em_item_article", false, true) {
            it.setDynamicParams {
                ItemReportParams.getAutoReportData(question)?.extraParams
            }
        }

        // answer_id is the id of the question's first module item, or empty if there is none. For
        // example, a question with modules [a1, a2] reports a1's id. question_id is filled only
        // for plain-item questions.
        reportExposureFull("em_mod_article", false, true) {
            it.setDynamicParams {
                mapOf(
                    "mod_article_ptype" to extendItem?.picShowType,
                    "answer_id" to question?.moduleItemList?.let { CollectionUtils.getSafely(it, 0) }?.id.orEmpty(),
                    "question_id" to (if (ItemClassifier.isPlainItem(question)) question?.id.orEmpty() else "")
                )
            }
        }
    }

    /**
     * Builds the "我的提问" label with a rounded background at font size 12. The chain uses safe
     * calls, so it can yield null when a builder step returns null.
     */
    private fun getSelfLabelSpan(): RichTextBuilder? {
        return RichTextFactory.createWithAppContext("我的提问").highlightFirst("我的提问")
            ?.roundBackground(
                ResIdsPrimary.self_label_bg_color,
                ResIdsPrimary.self_label_color,
                getDimenPixels(ResourceIds.self_label_dimen),
                getDimenPixels(ResourceIds.self_label_dimen),
                getDimenPixels(ResourceIds.self_label_dimen)
            )
            ?.fontSize(12)
    }

    /**
     * The click is always reported against questionTitle, whichever view was tapped. Navigation
     * goes to the question's first module item, or to the question itself when it has none.
     */
    private fun goDetail() {
        if (ItemClassifier.isPlainItem(question)) {
            ElementReporter.reportClick(questionTitle, ItemReportParams.getAutoReportData(question)?.extraParams)
            RouterFacade.build(context, question?.moduleItemList?.let { CollectionUtils.getSafely(it, 0) } ?: question, channel).navigate()
        }
    }

    private fun processAnswer(item: Item?) {
        answerStateGroup.setData(item, channel)
    }

    private fun processAnswerTitle(item: Item?) {
        // top is the first module item, and without one the whole answer row is hidden.
        item ?: return
        val top = CollectionUtils.getSafely(item.moduleItemList, 0)
        if (top == null) {
            groupAnswerTitle.hide()
        } else {
            groupAnswerTitle.visible()
            // Posting defers the fit check until after layout, because shouldEllipse needs
            // answerTitle's real width.
            answerTitle.post {
                // The closing quote is appended before measuring so that it counts toward the fit.
                // For example, the title "abc" renders as abc”.
                val str = SpannableStringBuilder(RichTextFactory.createWithAppContext(top.title?.trim() ?: "")).append("\u201d")
                // 一行放不下时交给包装器截断，并在末尾补上省略号和引号
                if (shouldEllipse(answerTitle, str, 1)) {
                    // The wrapper gets the bare title because its suffix already supplies the
                    // ellipsis and the closing quote. Expansion is turned off.
                    TextViewSuffixWrapper(answerTitle).apply {
                        setSourceText(top.title?.trim() ?: "")
                        setMaxLines(1)
                        setSuffix("...\u201d")
                        setExpandable(false)
                    }
                } else {
                    answerTitle.text = str
                }
            }
        }
    }

    private fun processListEntry(item: Item) {
        // The list entry appears only for more than one question. For example, questionNum 3 shows
        // "全部3个问题", while 0 or 1 hides it.
        if (item.qaInfo.questionNum > 1) {
            groupQuestionList.visible()
            questionList.text = "全部${item.qaInfo.questionNum}个问题"
        } else {
            groupQuestionList.hide()
        }
    }
    private fun processQuestionTitle(item: Item?) {
        // Only the viewer's own question gets the self label appended after its trimmed title.
        if (GuestInfoUtils.isItemMyself(item)) {
            val str = SpannableStringBuilder(
                RichTextFactory.createWithAppContext(item?.title?.trim() ?: "")
            ).append(getSelfLabelSpan())
            questionTitle.text = str
        } else {
            questionTitle.ellipsize = TextUtils.TruncateAt.END
            questionTitle.text = item?.title?.trim() ?: ""
        }
    }

    /**
     * Asks TextUtils.ellipsize to fit the text into the content width times maxLine. An ellipsis
     * in the result means it did not fit. For example, with a 300px content width and one line, a
     * text measuring 420px comes back ending in "…". Text that already contains "…" is also
     * reported as not fitting.
     */
    private fun shouldEllipse(textView: TextView, text: CharSequence, maxLine: Int): Boolean {
        val ell = TextUtils.ellipsize(
            text,
            textView.paint,
            (textView.width - textView.paddingLeft - textView.paddingRight).toFloat() * maxLine,
            TextUtils.TruncateAt.END
        )
        return ell.toString().contains("…")
    }

    /**
     * A null extendItem returns at once and leaves the previous fields and views unchanged.
     * Otherwise the fields are stored first so that handlers and reports see them.
     */
    override fun setData(extendItem: Item?, pageItem: Item?, channel: String) {
        extendItem ?: return
        this.extendItem = extendItem
        this.pageItem = pageItem
        this.channel = channel


        // Prefers the fake question, otherwise the first module item, which is null when the list
        // is empty.
        question = ItemClassifier.getFakeQuestion(extendItem) ?: CollectionUtils.getSafely(extendItem.moduleItemList, 0)

        // The has-question layout is shown when a fake question exists or the module list is
        // non-empty.
        if (ItemClassifier.getFakeQuestion(extendItem) != null || !CollectionUtils.isEmpty(extendItem.moduleItemList)) {
            layoutNoQuestion.hide()
            layoutHasQuestion.visible()
            groupAskTop.visible()
            processListEntry(extendItem)
            processQuestionTitle(question)
            processAnswerTitle(question)
            //答案
            processAnswer(question)
        } else {
            // Empty case: shows the hint and hides the question layout, the top ask group and the
            // list entry.
            layoutNoQuestion.visible()
            noQuestionTips.text = tipsAnswerHint
            layoutHasQuestion.hide()
            groupAskTop.hide()
            groupQuestionList.hide()
        }
    }

    /**
     * The view returned to QaTipsView callers is this card itself.
     */
    override fun getView(): View {
        return this
    }
}
