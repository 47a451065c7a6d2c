/*
 * Shows a question's answer-entry buttons and picks which of three constraint groups is visible,
 * based on the question's plain-item flag, draft id, pending fake answer and own answer status.
 * setData stores the question and channel and updates the no-answer tip. It then sets group
 * visibility and, for the answered group, swaps the shared click callback that the answered button
 * invokes. The constructor inflates the layout and wires click listeners, each reporting a click
 * with the current answer status before acting; applyTheme recolors the write button from a page
 * skin.
 */
package com.tencent.news.qa.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.data.getFakeAnswer
import com.tencent.news.data.getQuestionDraftId
import com.tencent.news.data.getQuestionSelfAnswerId
import com.tencent.news.data.getQuestionSelfAnswerStatus
import com.tencent.news.data.isPlainItem
import com.tencent.news.data.setArticleStatus
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.QaBaseDimenIds
import com.tencent.news.qa.base.util.tipsNoAnswer
import com.tencent.news.qa.usecase.PubAnswerUseCase
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2

class AnswerStateButtonGroup : ConstraintLayout {
    /**
     * Each child view below is looked up lazily inside this layout on first use, so none may be
     * touched before the constructor has inflated the layout.
     */
    private val goToAnswer: View by lazy { findChildView(QaBaseColorIds.baseColorSlot22, this) }
    private val goToAnswerIcon: IconFontView by lazy {
        findChildView(
            QaBaseColorIds.baseColorSlot24,
            this
        ) as IconFontView
    }
    private val gotoAnswerText: TextView by lazy {
        findChildView(
            QaBaseColorIds.baseColorSlot26,
            this
        ) as TextView
    }
    /**
     * setData toggles the draft, write and answered groups together; every branch leaves at most
     * one of them visible.
     */
    private val groupAnswer: Group by lazy { findChildView(QaBaseColorIds.baseColorSlot28, this) as Group }

    private val hasAnswer: View by lazy { findChildView(QaBaseColorIds.baseColorSlot33, this) }
    private val hasAnswerText: TextView by lazy {
        findChildView(
            QaBaseColorIds.baseColorSlot35,
            this
        ) as TextView
    }
    private val hasAnswerIcon: View by lazy { findChildView(QaBaseColorIds.baseColorSlot34, this) }
    private val groupHasAnswer: Group by lazy { findChildView(QaBaseColorIds.baseColorSlot30, this) as Group }

    private val hasDraft: View by lazy { findChildView(QaBaseColorIds.baseColorSlot02, this) }
    private val groupHasDraft: Group by lazy { findChildView(QaBaseColorIds.baseColorSlot32, this) as Group }

    private val noAnswerTips: TextView by lazy {
        findChildView(
            QaBaseColorIds.baseColorSlot13, this
        ) as TextView
    }

    private val pubAnswer: PubAnswerUseCase by lazy { PubAnswerUseCase() }

    /**
     * Stays null until setData receives a non-null item; the click listeners and report parameters
     * read it at the moment they run.
     */
    private var question: Item? = null
    private var channel: String = ""
    /**
     * Assigned by the fake-answer and answered-status branches of setData and called by the
     * answered button; while null, that button only reports the click.
     */
    private var hasAnswerClickFun: ((View) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Must run before the listener setup below, because touching the lazy views forces their
        // lookup in the inflated hierarchy.
        inflateView(QaBaseDimenIds.baseDimenSlot1, this, true)
        goToAnswer.setOnClickListener {
            reportClick()
            // Passes the stored question, which is still null if the button is clicked before any
            // setData.
            pubAnswer.onWriteAnswerClick(it, question, false, true)
        }
        hasAnswer.setOnClickListener {
            reportClick()
            hasAnswerClickFun?.invoke(it)
        }

        hasDraft.setOnClickListener {
            // Ignores clicks until a question is set; a missing title or draft id is sent as an
            // empty string.
            question?.let { item ->
                reportClick()
                Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.gotoReplyEditor(item.title ?: "", item.id, getQuestionDraftId(item) ?: "", true)
            }
        }

        // The parameter block reads the question field when it runs, so the reported status and
        // UGC flag follow the latest setData rather than the state at construction.
        reportExposureFull("em_answer", false, true) {
            it.setDynamicParams {
                mutableMapOf<String, Any?>(
                    "article_review_status" to question?.let { getQuestionSelfAnswerStatus(it) },
                    "is_answerer" to if (GuestInfoUtils.canAnswer()) "1" else "0",
                    "is_ugc_open" to if (question?.qaInfo?.isUgcOpened.isTrue()) "1" else "0"
                )
            }
        }
    }

    /**
     * Shared by all three buttons so each click carries the own-answer status of the question
     * stored at that moment.
     */
    private fun reportClick() {
        ElementReporter.reportClick(
            this, mutableMapOf<String, Any?>(
                "article_review_status" to question?.let { getQuestionSelfAnswerStatus(it) },
            )
        )
    }

    fun applyTheme(res: PageSkinRes?) {
        // A missing skin or skin color leaves the current colors untouched.
        if (res == null) return
        val skinColor = res.skinColor ?: return
        // Keeps the skin's day RGB but fixes alpha at 30 of 255; a day color of 255,0,0 becomes
        // argb(30,255,0,0), a faint tint.
        val normalColor: Int = Color.argb(30, Color.red(skinColor.dayInt), Color.green(skinColor.dayInt), Color.blue(skinColor.dayInt))
        val parseColor: Int = Color.parseColor("#D9D9D9")
        // Same alpha applied to the fixed gray, giving argb(30,217,217,217).
        val pressedColor: Int = Color.argb(30, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor))
        SkinHelper.setViewDrawable(goToAnswer, ThemeDrawableProvider(normalColor, pressedColor))
        SkinHelper.setTextColors(goToAnswerIcon, skinColor.dayInt, parseColor)
        SkinHelper.setTextColors(gotoAnswerText, skinColor.dayInt, parseColor)
    }

    /**
     * A null item hides the whole view. A later non-null call sets this view back to VISIBLE,
     * then chooses the inner groups.
     */
    fun setData(question: Item?, channel: String) {
        // A null item only hides the view and returns before any field is assigned.
        if (question == null) {
            if (visibility != GONE) visibility = GONE
            return
        }
        if (visibility != VISIBLE) visibility = VISIBLE
        this.question = question
        this.channel = channel
        // Runs before the plain-item check so the tip text is refreshed on every non-null call,
        // including the non-plain early return.
        checkNoAnswerTipsState(question)
        // A non-plain question hides all three groups; only the tip remains visible.
        if (!isPlainItem(question)) {
            groupHasDraft.visibility = View.GONE
            groupAnswer.visibility = View.GONE
            groupHasAnswer.visibility = View.GONE
            return
        }
        // A non-empty draft id takes priority over both a fake answer and the own-answer status.
        if (getQuestionDraftId(question)?.isNotEmpty().isTrue()) {
            groupHasDraft.visibility = View.VISIBLE
            groupAnswer.visibility = View.GONE
            groupHasAnswer.visibility = View.GONE
            return
        }

        val fakeAnswer = getFakeAnswer(question)
        // A locally held fake answer shows the answered group at full opacity with a link to that
        // answer.
        if (fakeAnswer != null) {
            groupHasDraft.visibility = View.GONE
            groupAnswer.visibility = View.GONE
            hasAnswerText.text = "回答审核中，立即查看"
            hasAnswerText.alpha = 1f
            hasAnswerIcon.alpha = 1f
            groupHasAnswer.visibility = View.VISIBLE
            hasAnswerClickFun={
                RouterFacade.requestForItemChannel(context, getFakeAnswer(question), channel).start()
            }
            return
        }

        // Each known status below sets the answered text, its opacity, the icon opacity and the
        // click action.
        if (question.qaInfo.hasAnswered()) {
            val status = getQuestionSelfAnswerStatus(question)
            groupHasDraft.visibility = View.GONE
            groupAnswer.visibility = View.GONE
            groupHasAnswer.visibility = View.VISIBLE
            // self answer review status
            when (status) {
                -1 -> {
                    hasAnswerText.text = "已回答"
                    // Status -1 dims the text to 30% and hides the icon, and the click only shows
                    // a toast.
                    hasAnswerText.alpha = 0.3f
                    hasAnswerIcon.alpha = 0f
                    hasAnswerClickFun={
                        ToastHelper2.getInstance().showShort("您的回答还没审核通过，请前往个人主页查看")
                    }
                }

                0 -> {
                    // A zero answer count drops the number from the text instead of showing a
                    // count of zero.
                    val ansCount = if (question.qaInfo.answer_num == 0) "" else (StringUtil.formatInt(question.qaInfo.answer_num) + "个")
                    hasAnswerText.text = "已回答，查看全部${ansCount}回答"
                    hasAnswerText.alpha = 1f
                    hasAnswerIcon.alpha = 1f
                    hasAnswerClickFun={
                        RouterFacade.requestForItemChannel(context, question.moduleItemList?.getOrNull(0) ?: generateJumpItem(question, status), channel).start()
                    }
                }

                2 -> {
                    hasAnswerText.text = "回答审核不通过，请重新编辑"
                    hasAnswerText.alpha = 1f
                    hasAnswerIcon.alpha = 1f
                    hasAnswerClickFun={
                        Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.gotoReplyEditor(question.title, question.id, getQuestionSelfAnswerId(question), false)
                    }
                }

                1 -> {
                    // The text depends on whether any answers are already listed.
                    hasAnswerText.text = if (question.moduleItemList.isNullOrEmpty()) "回答审核中，查看其他回答" else "回答审核中，立即查看"
                    hasAnswerText.alpha = 1f
                    hasAnswerIcon.alpha = 1f
                    hasAnswerClickFun={
                        RouterFacade.requestForItemChannel(context, generateJumpItem(question, status), channel).start()
                    }
                }

                6 -> {
                    // Status 6 switches to the draft group instead of the answered group.
                    groupHasDraft.visibility = View.VISIBLE
                    groupAnswer.visibility = View.GONE
                    groupHasAnswer.visibility = View.GONE
                }
            }
        } else {
            groupHasDraft.visibility = View.GONE
            groupAnswer.visibility = View.VISIBLE
            groupHasAnswer.visibility = View.GONE
        }
    }

    /**
     * Builds a minimal item for routing: own-answer id, the given status, article type "233", and
     * the question's title and id copied into its qaInfo.
     */
    private fun generateJumpItem(question: Item, status: Int): Item {
        return Item().apply {
            setId(getQuestionSelfAnswerId(question))
            setArticleStatus(this, status)
            articletype = "233"
            qaInfo.questionTitle = question.title
            qaInfo.questionId = question.id
        }
    }

    /**
     * A non-plain question always shows the pending text. Otherwise the tip shows only when no
     * answers are listed and either the user has no own answer or a draft exists; for example, an
     * empty list with an own answer and no draft hides it, and any listed answer hides it.
     */
    private fun checkNoAnswerTipsState(question: Item) {
        if (!isPlainItem(question)) {
            noAnswerTips.visibility = VISIBLE
            noAnswerTips.text = "问题审核中..."
            return
        }
        // tips only when there are no answers and no own answer, or a draft exists
        if (CollectionUtils.isEmpty(question.moduleItemList)
            && (getQuestionSelfAnswerId(question).isEmpty()
                || getQuestionDraftId(question)?.isNotEmpty().isTrue())
        ) {
            noAnswerTips.visibility = VISIBLE
            noAnswerTips.text = tipsNoAnswer
        } else {
            noAnswerTips.visibility = GONE
        }
    }

    /**
     * Both drawables are rectangles with the same corner radius and differ only in fill color.
     */
    class ThemeDrawableProvider(private val normalColor: Int, private val pressedColor: Int) : SkinHelper.DrawableProvider {
        override fun getDayDrawable(): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getDimenFloat(ResourceIds.resId253)
                setColor(this@ThemeDrawableProvider.normalColor)
            }
        }

        /**
         * Fills with the constructor's pressedColor, so applyTheme's gray tint is what the night
         * drawable shows.
         */
        override fun getNightDrawable(): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getDimenFloat(ResourceIds.resId253)
                setColor(this@ThemeDrawableProvider.pressedColor)
            }
        }
    }
}
