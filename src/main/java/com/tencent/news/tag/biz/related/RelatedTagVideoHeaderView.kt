/*
 * Builds the header shown on the related-tag video page: it inflates a layout holding a tag name
 * label, a video index label and a close button, and fills the name from the channel model and
 * later from page data. While attached to a window it listens on RxBus for video event tags and
 * shows each tag in the index label. A click on the close button sends a "hide_sub_page" event
 * through the dispatcher kept by setEventDispatcher. Nearly all page lifecycle callbacks are
 * forwarded to PageLifecycleDispatcher or PageLifecycleHelper with this view as the source, and
 * most PageContainer members fall back to the interface defaults.
 */
package com.tencent.news.tag.biz.related

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.handy.HandyEventListener
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageHost
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageLifecycleDispatcher
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription

class RelatedTagVideoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), PageContainer, PageInjectable, PageHost, TransmitLifecycleProvider, HandyEventListener {
    /**
     * Set only in setEventDispatcher and read when the close button is clicked; it stays null
     * until a matching dispatcher arrives.
     */
    private var dispacher: EventDispatcher2<*>? = null
    private var tagName: TextView? = null
    private var focusHandler: TagFocusController? = null
    private var videoIndex: TextView? = null
    /**
     * Looked up on first use, which comes after initView has inflated the layout in init, so the
     * lookup in setPageData can find the button.
     */
    private val closeBtn: View by lazy { findViewById<View>(com.tencent.news.res.ResIds.closeBtn) }
    /**
     * Kept so onDetachedFromWindow can end the RxBus subscription; each attach replaces it with a
     * new subscription.
     */
    private var videoIndexChangeObserver: Subscription? = null
    private var pageChannelModel: IChannelModel? = null

    init {
        initView(context)
    }

    /**
     * Inflates the header layout with this FrameLayout as parent, so the child views exist before
     * the label lookups below.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(
            com.tencent.news.tag.module.TagLayoutIds.relatedTagVideoHeader,
            this
        )
        tagName = findViewById(com.tencent.news.tag.module.TagViewIds.tagName)
        videoIndex = findViewById(com.tencent.news.tag.module.TagViewIds.videoIndex)
    }

    override fun onScrollPercentChange(state: Int, persent: Float) {}
    /**
     * Subscribing here rather than in init ties the listener to the window lifetime, paired with
     * the unsubscribe on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps the video index label in sync with posted video events.
        videoIndexChangeObserver = com.tencent.news.rx.RxBus.getDefault()
            .toObservable(com.tencent.news.video.event.VideoEventTag::class.java)
            .subscribe { videoEventTag -> com.tencent.news.utils.view.ViewUtils.setTextOrGone(videoIndex, videoEventTag.tag) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops RxBus events from reaching the label once the view leaves the window; the field
        // still holds the ended subscription until the next attach.
        videoIndexChangeObserver?.unsubscribe()
    }

    override fun resetView(state: Int) {}
    override fun adaptView() {}
    override fun getHeaderBg(): com.tencent.news.job.image.AsyncImageView? {
        return null
    }

    /**
     * Always zero, so callers see this header as never collapsed.
     */
    override fun getCollapsePercent(): Float {
        return 0f
    }

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
        super<PageContainer>.addExpandView(view, params)
    }

    /**
     * Does nothing, unlike addExpandView, which defers to the PageContainer default.
     */
    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {}
    override fun onExpandCatalogue() {
        super<PageContainer>.onExpandCatalogue()
    }

    override fun onScrollToSection(sectionName: String) {
        super<PageContainer>.onScrollToSection(sectionName)
    }

    override fun onScrollToSubTab() {
        super<PageContainer>.onScrollToSubTab()
    }

    override val headerOffset: Int
        get() = super<PageContainer>.headerOffset

    override val hangingView: View?
        get() = super<PageContainer>.hangingView

    /**
     * Hangs at the view's current height, which reads 0 until the view has been laid out.
     */
    override val hangingHeight: Int
        get() = this.height

    override fun forbidBottomDivider(forbid: Boolean) {
        super<PageContainer>.forbidBottomDivider(forbid)
    }

    override fun hangWithoutTopNavBar(): Boolean {
        return super<PageContainer>.hangWithoutTopNavBar()
    }

    override fun setStatusBar(bar: View) {
        super<PageContainer>.setStatusBar(bar)
    }

    override fun setTitleBar(bar: PageView) {
        super<PageContainer>.setTitleBar(bar)
    }

    override fun applyPageSkin(res: PageSkinRes) {
        super<PageContainer>.applyPageSkin(res)
    }

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super<PageContainer>.pageOnKeyUp(keyCode, event)
    }

    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super<PageContainer>.pageOnKeyDown(keyCode, event)
    }

    override val viewFrom: String?
        get() = super<PageContainer>.viewFrom

    override fun addPercentListener(percentListener: (Int, Float) -> Unit) {
        super<PageContainer>.addPercentListener(percentListener)
    }

    override fun setHeaderStatus(status: HeaderStatus) {
        super<PageContainer>.setHeaderStatus(status)
    }

    override fun hasNoStatus(): Boolean {
        return super<PageContainer>.hasNoStatus()
    }

    override val view: View
        get() = this

    /**
     * The header only sends events (the close click); it handles none that reach it.
     */
    override fun onEvent(event: HandyEvent<*>) {
    }

    /**
     * The dispatcher goes to the HandyEventListener default first, then is kept only if its
     * component type accepts this view, so a dispatcher for another component type is never used
     * for the close event.
     */
    override fun setEventDispatcher(eventDispacher: EventDispatcher2<*>) {
        super<HandyEventListener>.setEventDispatcher(eventDispacher)
        if (eventDispacher.getComponentType().isInstance(this)) {
            dispacher = eventDispacher
        }
    }

    /**
     * This and the data callbacks below pass their arguments unchanged to PageLifecycleDispatcher,
     * with this view as the source.
     */
    override fun onTabDataReady(tabs: List<IChannelModel>, type: String, hasUp: Boolean) {
        PageLifecycleDispatcher.dispatchPageListUpdate(this, tabs, type, hasUp)
    }

    override fun onMainListDataUpdate(hasData: Boolean, any: Any?) {
        PageLifecycleDispatcher.dispatchPageState(this, hasData, any)
    }

    override fun onSubListDataUpdate(
        isBottom: Boolean,
        hasData: Boolean,
        items: List<Item>,
        dataIds: Any?,
        index: Int
    ) {
        PageLifecycleDispatcher.dispatchPageList(this, isBottom, hasData, items, dataIds, index)
    }

    override fun onStructPageDataUpdate(hasData: Boolean, data: Any?) {
        PageLifecycleDispatcher.dispatchPageLoad(this, hasData, data)
    }

    override fun onPageDataUpdate(hasData: Boolean, data: Any?) {
        // Updates without data, or with any other model type, are ignored and leave the name set
        // by setPageData in place.
        if (hasData && data is TagHeaderModel) {
            val basic = data.data?.basic
            if (basic != null) {
                // The basic tag info goes to the focus controller only when the model carries it.
                val focusBtnHandler = focusHandler
                focusBtnHandler?.setDataProvider(basic)
            }
            val tagNameStr = data.data?.basic?.name
            // Overwrites the name shown by setPageData; nullToEmpty keeps a missing name from
            // being passed to the TextView as null.
            tagName?.text = com.tencent.news.utils.text.StringUtil.nullToEmpty(tagNameStr)
        }
    }

    override fun onParsePageIntent(intent: Intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
    }

    /**
     * Does nothing; the channel model reaches this view only through setPageData.
     */
    override fun onInjectPageModel(pageModel: IChannelModel) {}
    override fun onInjectPageContext(pageContext: PageContext2) {
        super<PageInjectable>.onInjectPageContext(pageContext)
    }

    /**
     * No extra observers are handed on for lifecycle transmission.
     */
    override val transmitLifecycleObservers: List<Any?>?
        get() = null

    override fun onStartFetchPageData() {
        PageLifecycleDispatcher.dispatchPageCreate(this)
    }

    override fun onStartFetchMainListData(index: Int) {
        PageLifecycleDispatcher.dispatchPageIndex(this, index)
    }

    override fun onAllDataReady(mainData: Any?, channelModel: Any?) {
        PageLifecycleDispatcher.dispatchPageEvent(this, mainData, channelModel)
    }

    /**
     * The view lifecycle callbacks from here on, like onParsePageIntent, go through
     * PageLifecycleHelper rather than PageLifecycleDispatcher.
     */
    override fun onPageCreateView() {
        PageLifecycleHelper.dispatchPageCreateView(this)
    }

    override fun onInitView(rootView: View) {
        PageLifecycleHelper.dispatchInitView(this, rootView)
    }

    override fun onShow() {
        PageLifecycleHelper.dispatchShow(this)
    }

    override fun onHide() {
        PageLifecycleHelper.dispatchHide(this)
    }

    override fun onPageDestroyView() {
        PageLifecycleHelper.dispatchPageDestroyView(this)
    }

    /**
     * Called by the factory right after construction: stores the model, shows the name from its
     * tag info item, or an empty text when there is none, and wires the close button; calling it
     * again replaces the click listener.
     */
    internal fun setPageData(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
        if (tagName != null) {
            val item = pageChannelModel.getTagInfoItem()
            tagName!!.text = item?.name ?: ""
        }
        // The listener reads dispacher at click time, so a dispatcher set after this call is still
        // used; what it passes is whatever the field holds then, possibly null.
        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The hide event is sent between the EventCollector's before-click and after-click
                // calls, in that order.
                EventCollector.getInstance()
                    .onViewClickedBefore(view)
                "hide_sub_page".createEvent().dispatchEvent(dispacher)
                EventCollector.getInstance()
                    .onViewClicked(view)
            }
        })
    }
}
