/*
 * Binds a hot question-and-answer card in a news list from a QaChannelAnswerCell. The item shown
 * is the first entry of the cell's news module, or the cell's own item if there is none.
 * bindHotCard fills in the image, the titles, the bottom info line and the click handlers. Comment
 * and approve write-back events pick the item the same way and refresh only the bottom info. Child
 * views are looked up lazily on first use.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.annotation.SuppressLint
import android.view.View
import com.tencent.news.autoreport.reportView
import com.tencent.news.extension.findChildView
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.QaBaseIds
import com.tencent.news.qa.channel.ChannelResIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import android.widget.TextView

class QaChannelHotCard(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val image by lazy {
        findChildView<AsyncImageView>(ChannelResIds.hotCardImage, view)
    }

    private val bottomInfo by lazy {
        findChildView<TextView>(ResIds.bottomInfo, view)
    }

    private val questionTitle by lazy {
        findChildView<TextView>(ResIds.questionTitle, view)
    }

    private val answerTitle by lazy {
        findChildView<TextView>(ResIds.answerTitle, view)
    }

    private val qaHotEntry by lazy {
        findChildView<View>(ChannelResIds.qaHotEntry, view)
    }

    private val moreText by lazy {
        findChildView<View>(ChannelResIds.moreText, view)
    }

    private val moreIcon by lazy {
        findChildView<View>(ChannelResIds.moreIcon, view)
    }

    private val leftQuote by lazy {
        findChildView<TextView>(QaBaseIds.leftQuote, view)
    }

    private val rightQuote by lazy {
        findChildView<TextView>(ChannelResIds.rightQuote, view)
    }

    /**
     * An unchecked cast: the LargeImageBehavior instance is used as a behavior over Item.
     */
    private val imageBehavior: ImageBindingBehavior<Item> by lazy {
        LargeImageBehavior() as ImageBindingBehavior<Item>
    }

    /**
     * Touching these lazy properties here looks the four text views up during construction, so
     * fonts are set before any bind.
     */
    init {
        bottomInfo.applyTextFont()
        answerTitle.applyFont()
        leftQuote.applyFont()
        rightQuote.applyFont()
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent) {
        // Uses the same item choice as bindHotCard, so the event changes the item the card
        // actually shows. This requires currentData to be a QaChannelAnswerCell, or the cast
        // fails.
        val item = (currentData as QaChannelAnswerCell).item.getNewsModule()?.newslist?.let { CollectionUtils.safeGet(it, 0) }
            ?: (currentData as QaChannelAnswerCell).item
        // Because of the short-circuit, the approve event is not tried once a comment event
        // applies. The bottom line is rebuilt only when one of the two applied.
        if (ListItemUtils.applyCommentEvent(event, item) || ListItemUtils.applyApproveEvent(event, item)) {
            updateSource(item)
        }
    }

    public override fun onBindContent(holder: ListItemHolder) {
        bindHotCard(holder as QaChannelAnswerCell)
    }

    public fun updateSource(item: Item) {
        val sourceText = ListItemUtils.getDescText(
            item, ListItemUtils.getRemoteValueText(),
            true, listOf(TAG_SOURCE, TAG_APPROVE, TAG_COMMENT))
        ViewUtils.setTextValue(bottomInfo, sourceText)
        // An empty description hides the line instead of leaving a blank gap.
        ViewUtils.setVisibleOrGone(bottomInfo, !StringUtil.isEmpty(sourceText))
    }

    public fun setupClickListeners() {
        val actionBarType = (currentData as QaChannelAnswerCell).item.getNewsModule()?.moduleConfig?.actionBarType ?: ""
        // A missing module or config gives "", so the entry shows only for action bar type "2".
        ViewUtils.setVisibleOrGone(qaHotEntry, actionBarType == "2")
        // Both the text and the icon open the same detail page, and the listeners are set again on
        // every bind.
        moreText.setOnClickListener { onMoreTextClicked() }
        moreIcon.setOnClickListener { onMoreIconClicked() }
        moreText.reportView("em_detail")
        moreIcon.reportView("em_detail")
    }

    private fun onMoreTextClicked() {
        openDetail()
    }

    private fun onMoreIconClicked() {
        openDetail()
    }

    public fun bindImageBehavior(item: Item) {
        imageBehavior.bindImage(image, item, dataKey)
    }

    @SuppressLint("SetTextI18n")
    public fun bindTitles(item: Item) {
        // Candidates are tried in order: the hot-spot subtitle, then tlTitle, then the Q&A
        // question title. The result is trimmed.
        questionTitle.text = StringUtil.firstNotEmpty(
            item.hotSpotTemplate?.subTitle,
            item.tlTitle,
            item.qaInfo.questionTitle).trim()

        answerTitle.text = StringUtil.firstNotEmpty(
            item.hotSpotTemplate?.mainTitle,
            item.qaInfo.mainPoints,
            item.title).trim()
    }

    private fun openDetail() {
        // Opens the Q&A detail route, passing this holder's dataKey.
        RouterFacade.requestFromUrlChannel(context3, "/hot/qa/channel/detail", dataKey).start()
    }

    public fun bindHotCard(cell: QaChannelAnswerCell) {
        // Prefer the first item of the module, falling back to the cell's own item.
        val item = cell.item.getNewsModule()?.newslist?.let { CollectionUtils.safeGet(it, 0) } ?: cell.item
        // An empty newslist makes safeGet return null, so the elvis falls back to cell.item.
        // Binding stops only if cell.item is null too.
        if (item == null) return
        // The chosen item takes the cell item's picShowType before the image is bound.
        item.picShowType = cell.item.picShowType
        itemView.setOnClickListener { onItemClicked(item) }
        // Only the first card in the list gets a top padding.
        if (cell.position == 0) {
            ViewUtils.setPaddingTop(itemView, DimenUtils.getDimens(ResourceIds.cardTopPadding))
        } else {
            // Holders are reused, so padding left over from position 0 must be cleared for other
            // positions.
            ViewUtils.setPaddingTop(itemView, 0)
        }
        // Clicks are wired first, then the image, the titles and the bottom info, all from the
        // same item.
        setupClickListeners()
        bindImageBehavior(item)
        bindTitles(item)
        updateSource(item)
    }

    private fun onItemClicked(item: Item) {
        // A tap on the card itself routes by the item's own data, unlike the "more" controls,
        // which use the fixed detail route.
        RouterFacade.requestForItemChannel(context3, item, dataKey).start()
    }

    /**
     * These tags select which parts getDescText puts into the bottom info line.
     */
    private companion object {
        private const val TAG_SOURCE = "source"
        private const val TAG_APPROVE = "approve"
        private const val TAG_COMMENT = "comment"
    }
}
