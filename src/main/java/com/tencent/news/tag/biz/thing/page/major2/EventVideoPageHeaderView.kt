/*
 * Shows an event video page header: a bold title ending in a tappable arrow icon, a description, a
 * container for expand views and a cancel button. Page data arrives through onPageDataUpdate,
 * which needs the injected channel model to find the EventPageDataHolder before it calls setData.
 * setData fills the texts and schedules one-shot layout callbacks that rebuild the title as spans
 * through setTitle, cutting the title when the result runs past two lines. Tapping the arrow or
 * the cancel button reports the click and hides the hosting list item through the page handler,
 * and the arrow also opens the hot event. Scroll callbacks store the collapse percent and shift
 * the title, the cancel button and the hanging view.
 */
package com.tencent.news.tag.biz.thing.page.major2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.setPaddingRes
import com.tencent.news.extension.visibleHeight
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.shortvideov2.subpage.Hideable
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider
import com.tencent.news.list.framework.logic.ListItemLifecycle
import com.tencent.news.list.framework.logic.ListFrameworkMarker
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageHandlerSetter
import com.tencent.news.page.framework.PageHost
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.thing.loader.major2.EventPageDataHolder
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class EventVideoPageHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PageContainer, PageInjectable, PageHost, TransmitLifecycleProvider, PageHandlerSetter {

    override fun getHeaderBg(): AsyncImageView? = null

    override fun adaptView() {
        // no-op
    }

    override fun resetView(top: Int) {
        // no-op
    }

    override val transmitLifecycleObservers: List<Any?>?
        get() = null


    /**
     * Reporting target: the ClickableSpan calls performClick on it, so its click listener reports
     * taps on the title arrow as clicks of this view.
     */
    private var eventReportProxyView: View? = null

    /**
     * Set by onInjectPageModel and handed to ChannelPageHelper in onPageDataUpdate to look up the
     * EventPageDataHolder.
     */
    private var pageChannelModel: IChannelModel? = null

    /**
     * Bound in initView. Its visible height counts toward hangingHeight, and it moves with the
     * scroll offset.
     */
    override var hangingView: View? = null
        private set

    /**
     * Used only by dismiss. Dismiss can only hide something when this handler is a
     * ListItemLifecycle.
     */
    private var pageOperatorHandler: ListFrameworkMarker? = null

    /**
     * Stays empty until setData runs. jumpToHotEvent passes it to the router together with
     * hotEventItem.
     */
    private var channelId = ""
    private var tagName: TextView? = null
    private var descText: TextView? = null
    /**
     * Last value from onScrollPercentChange, returned by getCollapsePercent; it is 0 before any
     * scroll.
     */
    private var collapsePercent = 0f
    /**
     * Built from event.hotEvent in setData. It is null when the event has no hot event.
     */
    private var hotEventItem: Item? = null
    /**
     * Holds whatever setTitle last displayed, including a shortened "..." title. After a cut, the
     * comparison in setData therefore differs and the plain text is set again.
     */
    private var lastSpannableTitle = ""
    private var expandViewContainer: RelativeLayout? = null
    private var cancelBtn: TextView? = null

    /**
     * Inflates the layout into this FrameLayout and keeps references to its child views.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(TagLayoutIds.eventVideoPageHeader, this)
        tagName = findViewById<TextView>(ResIds.tagNameId).apply {
            ViewUtils.setBoldFont(this@apply)
        }
        descText = findViewById(ResIds.descId)
        expandViewContainer = findViewById(ResIds.expandViewContainerId)
        cancelBtn = findViewById(ResIds.cancelBtnId)
        hangingView = findViewById(TagViewIds.hangingViewId)

        eventReportProxyView = findViewById(TagViewIds.eventReportProxyId)
        // Only reports the click, with the before hook and the click hook around nothing else.
        eventReportProxyView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }

        cancelBtn.setPaddingRes(ResourceIds.cancelBtnPadding)
        // The before hook runs ahead of hiding the item, and the click hook runs after it.
        cancelBtn?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Nothing changes for a null event or a null or empty header_list. Only the first header is
     * used.
     */
    private fun setData(event: EventMajor2Model?, item: Item?, channelId: String) {
        if (event == null) return
        val headers = event.header_list ?: return
        if (headers.isEmpty()) return
        val header = headers[0]
        val hotEvent = event.hotEvent
        hotEventItem = hotEvent?.let { ItemClassifier.hotEventToItem(it) }
        this.channelId = channelId
        // Title precedence is the hot event title, then the first header's title, then an empty
        // string.
        val htmlTitle = hotEvent?.title ?: header?.title ?: ""
        ViewUtils.setTextSizePx(tagName, resources.getDimensionPixelSize(ResourceIds.tagNameTextSize))
        // Exposure and click reports for the proxy view carry the report params built from
        // hotEventItem.
        eventReportProxyView?.reportExposureFull("em_detail", clickReportAll = true, enableExposure = true) {
            it.putParams(ItemReportParams.getItemReportMap(hotEventItem))
        }
        if (lastSpannableTitle != htmlTitle) {
            tagName?.text = htmlTitle
        }
        tagName?.run {
            // One-shot listener that removes itself before running. It reads the line count of the
            // plain title before setTitle replaces it, and adjustEventButton compares against that
            // count. Each setData call registers a new listener.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val lineCount = tagName?.layout?.lineCount ?: 0
                    setTitle(htmlTitle, "", " ")
                    adjustEventButton(htmlTitle, "", " ", lineCount)
                }
            })
        }
        adaptDesc(header?.getBriefAbstract() ?: "")
    }

    /**
     * 调整热点按钮的文案
     * @param title 热点标题
     * @param buttonText 按钮文案
     * @param arrowIconText eventIcon文案
     * @param lineNum 当前热点标题的行数
     */
    private fun adjustEventButton(
        title: String,
        buttonText: String,
        arrowIconText: String,
        lineNum: Int
    ) {
        // A second one-shot listener reads lineCount only after the span title from setData's
        // setTitle call has been laid out.
        tagName?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tagName?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val currentLineNum = tagName?.lineCount ?: 0
                var displayText = title

                // 拼接后文案超过2行，需要截断标题
                val shouldNotShowMoreThanTwoLine = currentLineNum > 2

                // 标题原本只有1行，拼接按钮后行数增加，按钮另起一行显示
                val shouldChangeLine = lineNum == 1 && currentLineNum > lineNum
                // Example: a title of 1 line that grows to 2 lines once the spans are added gives
                // shouldChangeLine true, so the button text starts on a new line.
                val finalButtonText = if (shouldChangeLine) "\n$buttonText" else buttonText
                // Example: 3 lines after joining starts the cut search with one character removed.
                // The search uses the button text, including a newline if one was added.
                if (shouldNotShowMoreThanTwoLine) {
                    displayText = findSuitableSizeText(title, finalButtonText, arrowIconText, 1)
                }
                setTitle(displayText, finalButtonText, arrowIconText)
            }
        })
    }

    /**
     * 搜索title从减少多少个字符时，展示整体行数为2.
     */
    private fun findSuitableSizeText(title: String, blueText: String, icon: String, cutIndex: Int): String {
        // Keeps title.length - cutIndex characters, but at least 1, then appends "...". For
        // example, "ABCDE" gives "ABCD..." with cutIndex 1 and "ABC..." with cutIndex 2.
        val shortTitle = title.subSequence(0, (title.length - cutIndex).coerceAtLeast(1).coerceAtMost(title.length)).toString() + "..."
        // setTitle changes tagName's text, and the line count is then read straight from
        // tagName.layout.
        setTitle(shortTitle, blueText, icon)
        // 不超过两行就不用继续截取了
        val isOk = (tagName?.layout?.lineCount ?: 0) <= 2
        // Each round cuts one more character. A null layout counts as 0 lines and ends the search.
        return if (isOk) shortTitle else findSuitableSizeText(title, blueText, icon, cutIndex + 1)
    }

    /**
     * Builds "title button arrow" with one space between the parts. The highlight, click and image
     * spans are placed by offsets into that string.
     */
    private fun setTitle(htmlTitle: String, buttonText: String, arrowIconText: String) {
        val color = getColorById(ResColors.highlightColor)
        val block = ForegroundColorSpan(color)
        val spannableString = SpannableString("$htmlTitle $buttonText $arrowIconText").apply {
            // Highlight covers exactly the button text, starting after the title and its space.
            // With an empty button text the range is empty.
            setSpan(block, htmlTitle.length + 1, htmlTitle.length + 1 + buttonText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val actionSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // performClick makes the proxy view's listener report the tap. The code then
                    // opens the hot event and finally hides the list item.
                    eventReportProxyView?.performClick()
                    jumpToHotEvent()
                    dismiss()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // Clears the link colour and underline and paints the span in the highlight
                    // colour, so the clickable part matches the highlighted text.
                    ds.linkColor = 0
                    ds.color = getColorById(ResColors.highlightColor)
                }
            }
            // Example: title "Hot" (length 3), an empty button text and arrow " " give the text
            // "Hot   " and the range [4, 5). The clickable span and the image span share this
            // range.
            val start = htmlTitle.length + buttonText.length + 1
            val end = htmlTitle.length + buttonText.length + 1 + arrowIconText.length
            setSpan(actionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val image = ContextCompat.getDrawable(context, TagMiscIds.eventArrowIcon)
            val drawable = image.apply {
                // Bounds are set to the intrinsic size because ImageSpan measures and draws the
                // drawable by its bounds.
                this?.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            }
            // Replaces the arrow range with the icon, drawn through AlignedImageSpan's
            // CJK-dependent bottom offset.
            val span = drawable?.let { AlignedImageSpan(drawable) }
            setSpan(span, htmlTitle.length + buttonText.length + 1,
                htmlTitle.length + buttonText.length + 1 + arrowIconText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Needed so that the ClickableSpan receives taps inside the TextView.
        tagName?.movementMethod = LinkMovementMethod.getInstance()
        tagName?.text = spannableString
        lastSpannableTitle = htmlTitle
    }

    private fun jumpToHotEvent() {
        // Uses the hotEventItem and channelId stored by the last setData call.
        RouterFacade.requestForItemChannel(context, hotEventItem, channelId).start()
    }

    private fun adaptDesc(desText: String) {
        ViewUtils.setTextOrGone(descText, desText)
    }

    override val view: View
        get() = this

    override fun setPageHandler(operatorHandler: ListFrameworkMarker?) {
        this.pageOperatorHandler = operatorHandler
    }

    override fun addExpandView(expandView: View, layoutParams: ViewGroup.LayoutParams) {
        super.addExpandView(expandView, layoutParams)
    }

    /**
     * Empties the container before adding, so it holds only this expand view.
     */
    override fun addExpandViewAndClearOthers(expandView: View, layoutParams: ViewGroup.LayoutParams) {
        expandViewContainer?.removeAllViews()
        expandViewContainer?.addView(expandView, layoutParams)
    }

    override fun addPercentListener(block: (Int, Float) -> Unit) {
        super.addPercentListener(block)
    }

    override fun applyPageSkin(skinRes: PageSkinRes) {
        super.applyPageSkin(skinRes)
    }

    override fun forbidBottomDivider(forbid: Boolean) {
        super.forbidBottomDivider(forbid)
    }

    override fun hangWithoutTopNavBar() = super.hangWithoutTopNavBar()

    override fun getCollapsePercent() = collapsePercent

    override val headerOffset: Int
        get() = super.headerOffset

    override val hangingHeight: Int
        get() {
            // Sum of the visible heights of the hanging view and the expand container.
            return hangingView.visibleHeight + expandViewContainer.visibleHeight
        }

    override val viewFrom: String?
        get() = super.viewFrom

    override fun setHeaderStatus(st: HeaderStatus) {
        super.setHeaderStatus(st)
    }

    override fun onExpandCatalogue() {
        super.onExpandCatalogue()
    }

    override fun onInjectPageContext(pageContext2: PageContext2) {
        super.onInjectPageContext(pageContext2)
    }

    override fun onInjectPageModel(pageModel: IChannelModel) {
        pageChannelModel = pageModel
    }

    /**
     * The st flag is ignored. The view updates only when the data is an EventMajor2Model and the
     * holder lookup succeeds.
     */
    override fun onPageDataUpdate(st: Boolean, pageData: Any?) {
        val event: EventMajor2Model? = pageData as? EventMajor2Model
        val pageModel: EventPageDataHolder? = ChannelPageHelper.getPageModel(pageChannelModel, EventPageDataHolder::class.java)
        if (event != null && pageModel != null) {
            setData(event, pageModel.getDetailItem(), pageModel.getDetailChannelId())
        }
    }

    override fun onScrollPercentChange(offset: Int, collapsePercent: Float) {
        this.collapsePercent = collapsePercent
        // Only the title, the cancel button and the hanging view move; the description and the
        // expand container do not.
        tagName?.translationY = offset.toFloat()
        cancelBtn?.translationY = offset.toFloat()
        hangingView?.translationY = offset.toFloat()
    }

    override fun onScrollToSection(sectionId: String) {
        super.onScrollToSection(sectionId)
    }

    override fun onScrollToSubTab() {
        super.onScrollToSubTab()
    }

    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?) = super.pageOnKeyDown(keyCode, event)

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?) = super.pageOnKeyUp(keyCode, event)

    override fun setStatusBar(statusBar: View) {
        super.setStatusBar(statusBar)
    }

    override fun setTitleBar(titleBar: PageView) {
        super.setTitleBar(titleBar)
    }

    /**
     * Does nothing when the handler is not a ListItemLifecycle or when no list item or Hideable
     * service is found.
     */
    private fun dismiss() {
        (pageOperatorHandler as? ListItemLifecycle)?.getListItem()?.run {
            this.getService(Hideable::class.java)?.hide()
        }
    }

    /**
     * Declared after the properties, so their initializers, such as hangingView = null, run first
     * and do not overwrite the views bound in initView.
     */
    init {
        initView(context)

    }
}
