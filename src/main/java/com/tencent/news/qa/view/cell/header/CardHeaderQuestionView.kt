/*
 * Renders the question header card of a Q&A page from the cell view model's state, and shows it
 * only when the cell is flagged as the first cell. Whenever the question state changes,
 * `regStateObserver` restores the abstract's expand state and then fills in the title, abstract,
 * questioner bar, related-article rows, invite button, focus button and read/answer counts. Click
 * handlers on these views send `QaIntent` values to `pageViewModel` rather than acting directly.
 * The class also registers itself with `MyFocusCache` as a sub-sync listener, and forwards those
 * callbacks to the shared focus handler.
 */
package com.tencent.news.qa.view.cell.header

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportElement
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.util.bindTopBar
import com.tencent.news.qa.base.view.QuestionerTopBar
import com.tencent.news.qa.base.view.focus.InviteQuestionFocusBtn
import com.tencent.news.qa.base.view.focus.QuestionFocusController
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.state.QuestionState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.view.iconfont.appendIconRes
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * Every child view is looked up lazily from `this`, so no view property may be read until the
 * `init` block has inflated the layout into this view.
 */
open class CardHeaderQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr), MyFocusCache.SubSyncListener {

    private val questionBg: AsyncImageView by lazy { findChildView<AsyncImageView>(QaColorIds.questionBg, this) }

    private val questionerTopBar: QuestionerTopBar by lazy { findChildView<QuestionerTopBar>(ResIds.l6, this) }

    private val questionTitle: TextView by lazy { findChildView<TextView>(QaBaseColorIds.questionTitle, this) }

    private val questionAbstract: EmojiCustomEllipsizeTextView by lazy {
        findChildView<EmojiCustomEllipsizeTextView>(QaColorIds.questionAbstract, this)
    }

    private val questionRelateArticle: ViewGroup by lazy {
        findChildView<ViewGroup>(QaColorIds.questionRelateArticle, this)
    }

    private val questionRelateArticleIcon: AsyncImageView by lazy {
        findChildView<AsyncImageView>(QaColorIds.questionRelateArticleIcon, this)
    }

    private val questionRelateArticleTitle: TextView by lazy {
        findChildView<TextView>(QaColorIds.questionRelateArticleTitle, this)
    }

    private val relateArticleTop: ViewGroup by lazy { findChildView<ViewGroup>(QaColorIds.relateArticleTop, this) }

    private val relateArticleTopTitle: TextView by lazy {
        findChildView<TextView>(QaColorIds.relateArticleTopTitle, this)
    }

    private val questionInfo: TextView by lazy { findChildView<TextView>(QaColorIds.questionInfo, this) }

    private val barArea: View by lazy { findChildView<View>(QaColorIds.barArea, this) }

    private val shareBtn: IconFontView by lazy { findChildView<IconFontView>(QaBaseColorIds.shareBtn, this) }

    private val focusBtn: InviteQuestionFocusBtn by lazy {
        findChildView<InviteQuestionFocusBtn>(QaBaseColorIds.focusBtn, this)
    }

    /**
     * This handler is built on first use around `focusBtn` and then reused for every bind.
     * `bindFocus` swaps its `dataProvider` to the current question item, and `syncSubItem`
     * triggers it as well.
     */
    private val focusHandler: BaseFocusBtnHandler<Item> by lazy {
        QuestionFocusController(
            context,
            null,
            focusBtn,
            false
        )
    }

    init {
        // This must run before any lazy view below is touched, because their lookups search the
        // inflated children. The call passes `true` so the inflated layout is attached to this
        // view.
        inflateView(QaDimenIds.cardHeaderQuestion, this, true)
        SkinHelper.loadImageWithDefault(
            questionBg,
            "https://static.example/app/images/qa/bg.png",
            "https://static.example/app/images/qa/bgnight.png",
            ResIdsPrimary.placeholderDay
        )
        // keep the header bar below the status bar
        ViewUtils.setTopMargin(barArea, ImmersiveHelper.statusBarHeight)

        // The focus and share buttons grow with the user's font scale. For example, a 28 px layout
        // height at scale 1.15 gives 32.2, which truncates to 32 px.
        ViewUtils.setHeightValueLp(focusBtn, (focusBtn.layoutParams.height * AppUtil.getFontScale()).toInt())
        ViewUtils.setHeightValueLp(shareBtn, (shareBtn.layoutParams.height * AppUtil.getFontScale()).toInt())
    }

    private fun setTitle(state: QuestionState) {
        // Leading and trailing whitespace is removed from the title. The text style is then
        // reapplied to the title view.
        questionTitle.text = state.title.trim()
        questionTitle.resetTextStyle()
    }

    private fun setAbstract(state: QuestionState) {
        // An empty abstract hides its view and returns early, so none of the ellipsis labels or
        // listeners below are set. Visibility is only written when it actually changes.
        if (state.abstract.isEmpty()) {
            if (questionAbstract.visibility != View.GONE) {
                questionAbstract.visibility = View.GONE
            }
            return
        } else {
            if (questionAbstract.visibility != View.VISIBLE) {
                questionAbstract.visibility = View.VISIBLE
            }
        }
        // The ellipsis, expand and shrink labels are all built as spannables with an icon-font
        // arrow appended. The same ellipsis text is used both for the collapsed tail and for the
        // expand button.
        questionAbstract.setShrinkNeedLastAtLine(true)
        questionAbstract.setCustomEllipsize(appendIconRes(
            SpannableStringBuilder(" 展开"), com.tencent.news.R.string.icon_font_down_arrow
        ))
        questionAbstract.setCustomExpandBtnStr(appendIconRes(
            SpannableStringBuilder(" 展开"), com.tencent.news.R.string.icon_font_down_arrow
        ))
        questionAbstract.setmCustomShrinkBtnStr(
            appendIconRes(
                SpannableStringBuilder("收起 "), com.tencent.news.R.string.icon_font_no_up_arrow
            )
        )
        ViewUtils.setTextValue(questionAbstract, state.abstract)
        // A tap on the abstract body is only reported and recorded while the text can be expanded.
        // The page view model records the new expand flag, and that flag comes back as
        // `questionAbstractExpand` on the next state.
        questionAbstract.setOnClickListener {
            if (questionAbstract.isCanExpand) {
                ElementReporter.reportClick(questionAbstract, MapBuilder().put("is_expand", if (questionAbstract.isCanExpand) "1" else "0").params)
                pageViewModel.dispatch(QaIntent.RecordQuestionBriefExpand(questionAbstract.isCanExpand))
            }
        }
        // This handles taps on the ellipsis label itself. Unlike the body click, it always reports
        // and dispatches the current `isCanExpand` value.
        questionAbstract.setEllipsizeClickListener { _, view ->
            ElementReporter.reportClick(
                view,
                MapBuilder().put("is_expand", if (questionAbstract.isCanExpand) "1" else "0").params
            )
            pageViewModel.dispatch(QaIntent.RecordQuestionBriefExpand(questionAbstract.isCanExpand))
        }
    }

    private fun setRelateArticle(state: QuestionState) {
        // Both related-article rows are reset to hidden on every bind. A question with no matching
        // items therefore never shows rows left over from an earlier state.
        if (questionRelateArticle.visibility != View.GONE) {
            questionRelateArticle.visibility = View.GONE
        }
        if (relateArticleTop.visibility != View.GONE) {
            relateArticleTop.visibility = View.GONE
        }
        val relateArticle = state.relateArticle
        if (relateArticle.isNullOrEmpty()) return
        // Items are checked one by one with no break. If several items match the same
        // `picShowType`, the last one wins: its title, click target and image stay on the row.
        relateArticle.forEach { item ->
            if (item.picShowType == 90091 && state.question?.qaInfo?.userInfo == null) {
                if (relateArticleTop.visibility != View.VISIBLE) {
                    relateArticleTop.visibility = View.VISIBLE
                }
                relateArticleTop.setOnClickListener {
                    pageViewModel.dispatch(QaIntent.Router(context, item))
                }
                relateArticleTop.reportExposureOnce("em_item_article", true) {
                    it.putParams(item.getAutoReportData())
                }
                relateArticleTopTitle.text = item.title
            }
            if (item.picShowType == 90092) {
                if (questionRelateArticle.visibility != View.VISIBLE) {
                    questionRelateArticle.visibility = View.VISIBLE
                }
                questionRelateArticle.reportExposureOnce("em_item_article", true) {
                    it.putParams(item.getAutoReportData())
                }
                questionRelateArticle.setOnClickListener {
                    pageViewModel.dispatch(QaIntent.Router(context, item))
                }
                // The thumbnail is hidden when the item has no image URL. The same URL is passed
                // for both day and night skins, with no placeholder resource.
                ViewUtils.visibleOrGone(questionRelateArticleIcon, !item.singleImageUrl.isNullOrEmpty())
                SkinHelper.loadImageWithDefault(
                    questionRelateArticleIcon,
                    item.singleImageUrl,
                    item.singleImageUrl,
                    0
                )
                questionRelateArticleTitle.text = item.title
            }
        }
    }

    private fun setQuestionerInfo(state: QuestionState) {
        // A null user info is passed straight to `bindTopBar`, which decides how the questioner
        // bar handles it.
        bindTopBar(state.question?.qaInfo?.userInfo, questionerTopBar)
    }

    private fun setShare() {
        shareBtn.reportView("em_share")
        // The invite label is an icon-font glyph resolved from a string resource, followed by
        // fixed text.
        shareBtn.text =
            "${IconFontManager.resolveText(AppUtil.getString(com.tencent.news.R.string.qa_icon_invite))} 邀请回答"
        shareBtn.setOnClickListener {
            pageViewModel.dispatch(QaIntent.ShareQuestion(it))
        }
    }

    private fun bindFocus(item: Item) {
        // The focus click listener is reassigned on every bind, so the handler always acts on the
        // latest question item.
        focusHandler.dataProvider = item
        focusBtn.setOnClickListener(focusHandler)
        MyFocusCache.getInstance().addSubListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun regStateObserver() {
        // `uniqueOnly()` means the callback fires only when `firstCell` changes. A false value
        // hides the whole header.
        viewModel.onEach(QaCellState::firstCell, uniqueOnly()) {
            ViewUtils.visibleOrGone(this, it)
        }
        // A null question leaves every view as it was.
        viewModel.onEach(QaCellState::question, uniqueOnly()) { q ->
            if (q == null) return@onEach
            // The expand state is applied before `setAbstract` resets the labels and text. A
            // collapsed abstract is capped at 2 lines and re-laid out, and an expand element is
            // reported for it.
            if (q.questionAbstractExpand) {
                questionAbstract.setIsExpand(true)
                questionAbstract.refreshExpand()
            } else {
                questionAbstract.setMaxShowLine(2)
                questionAbstract.setIsExpand(false)
                questionAbstract.refreshExpand()
                questionAbstract.requestLayout()
                questionAbstract.reportElement("em_expand", false, true)
            }
            setTitle(q)
            setAbstract(q)
            setQuestionerInfo(q)
            setRelateArticle(q)
            setShare()
            q.question?.let {
                bindFocus(it)
            }
            // The counts line joins the formatted read count and the raw answer count. A large
            // read count is shortened with a unit by `StringUtil.formatWithUnitOrZero`.
            questionInfo.text = "${StringUtil.formatWithUnitOrZero(q.readCount)}阅读  ${q.answerCount}回答"
            questionInfo.applyTextFont()
        }
    }

    /**
     * Any sync callback from `MyFocusCache` runs the focus handler's `onActionClick`. The item
     * passed in is ignored.
     */
    override fun syncSubItem(item: SubSimpleItem) {
        focusHandler.onActionClick()
    }
}
