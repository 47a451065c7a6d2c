/*
 * Binds a question-and-answer card into two text rows. setData takes the card's item, sets its
 * bottom padding and binds the first entry of the item's news module as the question row, whose
 * trailing label opens the insert content. Before the next draw, a one-shot listener checks the
 * question's line count. Two or more lines hide the second row. Fewer lines resolve a follow-up
 * item, which is either the first answer under the first question or the second question, and bind
 * it as an answer row or a question row. Each row registers exposure and click reporting, and each
 * row's click listener wraps navigation in the event collector's before and after callbacks.
 */
package com.tencent.news.special.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.isTrue
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.special.SpecialLayoutIds
import com.tencent.news.special.SpecialViewIds
import com.tencent.news.textsize.ClickSpanConflictTextView
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.ui.view.TextViewSuffixWrapper
import com.tencent.news.utils.SLog
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Row taps are handled by the listeners set on each text view, and allowClick turns off the
 * holder's own click.
 */
class SimpleQAViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val rootView by lazy {
        findChildView<View>(ResIds.root, view)
    }

    private val firstText by lazy {
        view.findViewById<ClickSpanConflictTextView>(SpecialViewIds.specialMoreView)
    }

    private val secondText by lazy {
        view.findViewById<ClickSpanConflictTextView>(SpecialViewIds.specialTagView)
    }

    /**
     * Set by setData and read later by resolveItem when the pre-draw listener fires, not at bind
     * time.
     */
    private var currentItem: Item? = null

    override fun onBindContent(item: ListItemHolder?) {
        // Unchecked cast: a holder that is not a QuestionCardModel throws ClassCastException,
        // while null passes through and setData returns early.
        setData(item as QuestionCardModel?)
    }

    /**
     * Answer rows use the non-question icon and have no tips label. In "  $answerText", the image
     * span covers the first space, so the second space is the gap between icon and text.
     */
    private fun bindAnswer(item: Item) {
        secondText.setOnClickListener {
            onAnswerClick(item, this, it)
        }
        val leftIcon = createIconDrawable(false)
        val answerText = item.title
        val spannableStringBuilder = buildSpannable(leftIcon, "  $answerText")
        // Makes the answer row's report a logical child of the question row before reporting it.
        reportExposure(item)
        secondText.setText(spannableStringBuilder)
        // The same spannable is given to the wrapper as source text so it can limit the answer to
        // one line ending in "...", with no expand option.
        val wrapper = TextViewSuffixWrapper(secondText)
        wrapper.setSourceText(spannableStringBuilder)
        wrapper.setMaxLines(1)
        wrapper.setSuffix("...")
        wrapper.setExpandable(false)
    }

    private fun bindFirstText(item: Item?) {
        item ?: return
        firstText.setOnClickListener {
            onFirstTextClick(this, item, it)
        }
        reportFirstText(item)
        bindClickableText(firstText, item)

        // 绘制前根据第一行的行数决定第二行是否展示
        firstText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed before doing any work so it runs once per bind; left in place, it would
                // rebind the second row on every draw.
                firstText.viewTreeObserver.removeOnPreDrawListener(this)

                updateVisibility(firstText.lineCount)

                // Only a single-line question leaves room for a follow-up. If none resolves, the
                // row that updateVisibility just showed is hidden again, and bindItem returns at
                // once on null.
                if (firstText.lineCount < 2) {
                    val nextItem = resolveItem()
                    if (nextItem == null) {
                        secondText.visibility = View.GONE
                    }
                    bindItem(nextItem)
                }
                // Returning false cancels this draw pass, so the frame is drawn again with the
                // updated rows.
                return false
            }
        })
    }

    /**
     * buildAnswerLabel always ends in the six characters "查看答案 >", so each length - 6 span covers
     * exactly that label. For title "Q", the text "  Q  查看答案 >" has length 11 and the spans cover
     * 5 to 11, giving the label a smaller size, a click handler and a theme color.
     */
    private fun bindClickableText(textView: ClickSpanConflictTextView, item: Item) {
        val leftIcon = createIconDrawable(true)
        val answerText = buildAnswerLabel(item.title)
        val spannableStringBuilder = buildSpannable(leftIcon, answerText)
        val textSupportSize = DimenUtils.getDimenPixels(ResourceIds.tipsTextSize)
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(textSupportSize),
            spannableStringBuilder.length - 6,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTipsClick(textView, item)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(
            clickableSpan,
            spannableStringBuilder.length - 6,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without a link movement method the ClickableSpan would receive no taps.
        textView.movementMethod = LinkMovementMethod.getInstance()

        val color =
            ResourcesCompat.getColor(firstText.resources, AttrRes2.attrGroup4Sub10, firstText.context.theme)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            spannableStringBuilder.length - 6,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Clears any earlier line limit so the whole question wraps and its line count can be
        // measured.
        textView.maxLines = Int.MAX_VALUE
        textView.text = spannableStringBuilder
    }

    private fun bindSecondQuestion(item: Item?) {
        item ?: return
        secondText.setOnClickListener { onSecondTextClick(this, item, it) }
        reportSecondExposure(item)
        bindClickableText(secondText, item)
    }

    private fun bindItem(item: Item?) {
        item ?: return
        // Hard cast: only items flagged by resolveItem carry "IS_QUESTION", and an item without it
        // fails here.
        val isQuestion = item.getExtraData("IS_QUESTION") as Boolean
        if (isQuestion) {
            bindSecondQuestion(item)
        } else {
            bindAnswer(item)
        }
    }

    /**
     * Disables the text view's own click before navigating, so a tap on the label does not also
     * take the row's listener path.
     */
    private fun onTipsClick(view: ClickSpanConflictTextView, item: Item?) {
        view.setDisableClick(true)
        item ?: return
        // Always reports as em_detail on firstText, even when the label tapped belongs to the
        // second row.
        jumpToInsertContent(context, item, (currentData as QuestionCardModel).getInsertParams())
        ElementReporter.reportVirtualElement(firstText, "em_detail", null)
        SLog.i("articleQA", "click right tips")
    }

    /**
     * Scales the drawable's minimum size by 1.6, stored under the name iconMarginRight. For
     * example, a 20×20 minimum gives bounds of 32×32.
     */
    private fun createIconDrawable(isQuestion: Boolean): Drawable {
        val drawable = if (isQuestion) SkinHelper.getDrawableRes(SpecialLayoutIds.specialCardLayoutAlt) else SkinHelper.getDrawableRes(SpecialLayoutIds.specialCardLayout)
        val iconMarginRight = 1.6
        val width = (drawable.minimumWidth * iconMarginRight).toInt()
        val height = (drawable.minimumHeight * iconMarginRight).toInt()
        drawable.setBounds(0, 0, width, height)
        return drawable
    }

    private fun buildSpannable(drawable: Drawable, text: String?): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(text)
        // The image replaces the first character of the text, so callers start the text with a
        // space as a placeholder.
        stringBuilder.setSpan(OffsetImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return stringBuilder
    }

    private fun buildAnswerLabel(title: String?) = "  $title  查看答案 >"

    /**
     * Example: the module list is [Q1, Q2]. If Q1's own module list is non-empty, its first entry
     * A1 is returned, flagged as an answer and tagged with Q1 as "module_item". Otherwise Q2 is
     * returned flagged as a question, and the result is null when there is no second entry. The
     * extras are written onto the shared items each time this runs.
     */
    private fun resolveItem(): Item? {
        val item = currentItem ?: return null
        val newsListItem: List<Item>? = item.getNewsModule()?.newslist
        val answerItem: Item? = newsListItem?.let { CollectionUtils.getOrNull(it, 0) }
        if (!CollectionUtils.isEmpty(answerItem?.getNewsModule()?.newslist)) {
            return answerItem?.getNewsModule()?.newslist?.let { CollectionUtils.getOrNull(it, 0) }?.apply {
                putExtraData("module_item", answerItem)
                putExtraData("IS_QUESTION", false)
            }
        }
        return newsListItem?.let { CollectionUtils.getOrNull(it, 1)?.apply {
            putExtraData("IS_QUESTION", true)
        } }
    }

    override fun allowClick(): Boolean {
        return false
    }

    fun setData(item: QuestionCardModel?) {
        val item2 = item?.getItem()
        currentItem = item2
        if (item2 == null) {
            return
        }
        // Items under an ad get no bottom padding, and all others get the standard cell padding.
        if (ItemClassifier.isUnderAd(item2).isTrue) {
            ViewUtils.setPaddingBottom(rootView, 0)
        } else {
            ViewUtils.setPaddingBottom(rootView, DimenUtils.getDimenPixels(ResourceIds.cellBottomPadding))
        }
        // A missing first entry makes bindFirstText return without adding the pre-draw listener,
        // so the second row is left unchanged.
        bindFirstText(currentItem?.getNewsModule()?.newslist?.let {
            CollectionUtils.getOrNull(it, 0)
        })
    }

    private fun reportExposure(item: Item?) {
        ElementReporter.setLogicParent(secondText, firstText)
        reportSecondText(item)
    }

    private fun reportFirstText(item: Item?) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(firstText, "em_item_article")
            .putParams(ItemReportParams.getItemReportMap(item))
            .setEnableExposure(true)
            .setClickReportAll(true)
            .report()
    }

    /**
     * Clears the logical parent, so a second question is reported on its own rather than under the
     * first row.
     */
    private fun reportSecondExposure(item: Item?) {
        ElementReporter.setLogicParent(secondText, null)
        reportSecondText(item)
    }

    private fun reportSecondText(item: Item?) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(secondText, "em_item_article")
            .putParams(ItemReportParams.getItemReportMap(item))
            .setEnableExposure(true)
            .setClickReportAll(true)
            .report()
    }

    /**
     * Two lines is the cutoff: at two or more lines the question fills the card and the second row
     * is hidden.
     */
    private fun updateVisibility(lines: Int) {
        if (lines >= 2) {
            secondText.visibility = View.GONE
        } else {
            secondText.visibility = View.VISIBLE
        }
    }

    private fun onAnswerClick(item: Item, holder: SimpleQAViewHolder, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)

        // Navigates to the parent question stored by resolveItem and passes the answer's id along
        // with it.
        val questionItem = item.getExtraData("module_item") as? Item
        jumpToInsertContent(
            holder.context,
            questionItem,
            (holder.getCurrentData() as QuestionCardModel).getInsertParams(),
            item.id
        )
        SLog.i("articleQA", "click answer view")

        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onFirstTextClick(holder: SimpleQAViewHolder, item: Item, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)

        // Opens the question through the router with an empty "insert_content_id" instead of going
        // through jumpToInsertContent.
        RouterFacade.requestForItem(holder.context, item)
            .withParam("insert_content_id", "")
            .navigate()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onSecondTextClick(holder: SimpleQAViewHolder, item: Item, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)

        // A second question opens like the tips label, with the card's insert params, but it
        // targets its own item.
        jumpToInsertContent(
            holder.context,
            item,
            (holder.getCurrentData() as QuestionCardModel).getInsertParams())
        SLog.i("articleQA", "click second question view")
        EventCollector.getInstance().onViewClicked(view)
    }
}
