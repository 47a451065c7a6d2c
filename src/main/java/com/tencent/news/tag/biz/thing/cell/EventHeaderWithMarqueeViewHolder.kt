/*
 * Binds an event header cell: a header image with an optional lottie and a gradient mask, the
 * event title, a focus button and an info view, all above a paged news marquee whose current item
 * can autoplay video. setItemData is the entry point. It stores the item and channel, works out
 * canShowTitle, runs the bind steps in a fixed order, adjusts the marquee padding and progress
 * bar, and subscribes to picture-in-picture state events. Autoplay depends on isCardVisible, which
 * compares the header's position with the page component container. It is checked again when
 * scrolling goes idle or the picture-in-picture state changes. Scroll-percent, key and list
 * lifecycle callbacks are passed on to the lazily created marquee video container, and focus-cache
 * callbacks re-run the focus controller's action.
 */
package com.tencent.news.tag.biz.thing.cell

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.actionbar.ShareActionController
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.arch.page.findPageComponentFragment
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.cell.HotCellAdapter
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.pip.PipManager
import com.tencent.news.pip.PipStateEvent2
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.tag.biz.thing.view.EventHeaderLottieAnimationView
import com.tencent.news.tag.biz.thing.view.EventInfoView
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.view.ImageResultListener
import com.tencent.news.tag.view.PageKeyListener
import com.tencent.news.tag.view.TagHeaderImageLoader
import com.tencent.news.textsize.CustomTextView
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.ui.listitem.ListItemLabelBinder
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.page.component.NestedScrollListener
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Open so subclasses can change the header view set, the visibility offset, the marquee top
 * padding and the focus and background binding.
 */
open class EventHeaderWithMarqueeViewHolder(context: Context) : HotCellAdapter(context),
    MyFocusCache.SubSyncListener, MyFocusCache.FocusInfoListener, NestedScrollListener,
    ScrollPercentListener, PageKeyListener {

    /**
     * Each view is looked up in itemView on first access and then reused for every later bind of
     * this holder.
     */
    val backgroundLayout by lazy { itemView.findViewById<View>(ResIds.backgroundLayout) }
    val marqueeRoot by lazy { itemView.findViewById<View>(HotViewIds.marqueeRoot) }
    val image by lazy { itemView.findViewById<AsyncImageView>(ResIds.headerImage) }
    val lottie by lazy { itemView.findViewById<EventHeaderLottieAnimationView>(ResIds.headerLottie) }
    val mask by lazy { itemView.findViewById<ImageView>(ResIds.headerMask) }
    /**
     * The font is applied once, when the title is first resolved, not on every bind.
     */
    val title by lazy { itemView.findViewById<CustomTextView>(ResIds.headerTitle).also { it.applyFont() } }
    val focusBtn by lazy { itemView.findViewById<GuestFocusBtn>(ResIds.focusButton) }
    val abstractBg by lazy { itemView.findViewById<View>(TagViewIds.abstractBg) }
    val eventInfoView by lazy { itemView.findViewById<EventInfoView>(TagViewIds.eventInfoView) }
    /**
     * Building the controller resolves focusBtn, so the first access to either one ties them
     * together.
     */
    val focusHandler by lazy { HotEventFocusController(context, null, focusBtn) }
    /**
     * Loads the header background bitmap; its callbacks decide whether the gradient mask over the
     * image stays shown.
     */
    val processor by lazy {
        TagHeaderImageLoader(object : ImageResultListener {
            override fun onError() {
                mask.let {
                    // The visibility check skips a redundant set when the mask is already gone.
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            }

            override fun onImageReady(index: Int, bitmap: Bitmap) {
                // The mask is made visible before the drawable is set. It is hidden again below
                // unless the title may show or the item has page skin resources, and gradual
                // change is not closed. For example, if canShowTitle is false and there are no
                // skin resources, the mask ends up GONE.
                mask.visibility = View.VISIBLE
                // The gradient runs top to bottom, with the header mask end colour as its fallback
                // fill.
                val drawable = SkinGradientDrawable.DrawableBuilder()
                    .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    .fallbackFill(0, context.resources.getColor(ResColors.headerMaskEnd))
                    .build()
                mask.setImageDrawable(drawable)
                // This reads canShowTitle and boundItem when the image arrives, which can be after
                // a later bind has replaced them.
                if ((canShowTitle || ItemClassifier.hasPageSkinRes(boundItem)) && !ItemClassifier.isGradualChangeClosed(boundItem)) {
                    return
                }
                mask.visibility = View.GONE
            }
        }, context)
    }

    val pipSubscription by lazy { SubscriptionHelper() }
    /**
     * Creating the container also assigns it to the inherited videoContainer, so base code that
     * reads that field and getVideoContainer share one instance.
     */
    val marqueeVideoContainer: EventHeaderMarqueeVideoContainer by lazy {
        EventHeaderMarqueeVideoContainer(context).also {
            videoContainer = it
        }
    }

    /**
     * Defaults to true and is recomputed from the item on every setItemData.
     */
    private var canShowTitle = true
    private var boundItem: Item? = null

    private var channelId: String? = null

    /**
     * Drops the focus subscription and the picture-in-picture subscription made during binding, so
     * a detached cell no longer starts or stops video.
     */
    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        focusHandler.unregisterSubscriptionListener()
        super.onDetachedFromWindow(holder)
        pipSubscription.clearSubscription()
    }

    override fun onListDestroy(view: RecyclerView?, key: String?) {
        super.onListDestroy(view, key)
        // Destroying the list releases the video container, while hiding it only pauses playback.
        getVideoContainer().release()
    }

    override fun onListHide(view: RecyclerView?, key: String?) {
        super.onListHide(view, key)
        getVideoContainer().onPause()
    }

    override fun onListScrolled(view: RecyclerView?, key: String?, dx: Int, dy: Int) {
        super.onListScrolled(view, key, dx, dy)
        lottie.onListScrolled(view, key, dx, dy)
    }

    override fun onScrollPercentChange(position: Int, percent: Float) {
        // Playback stops once the percent reaches 1 or more, for example 1.0 while playing. The
        // percent is still forwarded to the container in every case.
        if (percent >= 1f && getVideoContainer().isPlaying()) stopPlayVideo()
        (getVideoContainer() as? ScrollPercentListener)?.onScrollPercentChange(position, percent)
    }

    /**
     * Key events go to the container only when it handles page keys; otherwise the event is
     * reported as not consumed.
     */
    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?) =
        (getVideoContainer() as? PageKeyListener)?.pageOnKeyDown(keyCode, event) ?: false

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?) =
        (getVideoContainer() as? PageKeyListener)?.pageOnKeyUp(keyCode, event) ?: false

    override fun onScrolled(recyclerView: ViewGroup, state: IntArray) {}

    override fun onScrollStateChanged(recyclerView: ViewGroup, newState: Int) {
        // Only the idle state acts, and it starts an autoplay check only if nothing is playing and
        // the card passes isCardVisible; other states are ignored.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (!getVideoContainer().isPlaying() && isCardVisible()) {
                    checkAutoPlay()
                }
            }
        }
    }

    /**
     * This callback and syncSubItem both route focus-cache changes to the same controller action.
     */
    override fun refreshMyFocusInfo(focusData: MyFocusData?, isFromCache: Boolean, timeLine: String?) {
        focusHandler.onActionClick()
    }

    override fun setItemData(data: Item, channel: String?, position: Int) {
        data ?: return
        // For module news, the item's news module is replaced by the one from the pic720 module
        // item, which may be null. That module's config is then copied into every sub-item's
        // context as its parentModuleConfig.
        if (ItemClassifier.hasModuleNews(data)) {
            data.setNewsModule(ItemClassifier.findPic720ModuleItem(data)?.getNewsModule().also {
                data.moduleItemList?.forEach { subItem ->
                    subItem?.contextInfo?.let { ctx ->
                        ctx.parentModuleConfig = it?.moduleConfig
                    }
                }
            })
        }
        // These fields are set before the base bind so that any override it invokes sees this item
        // and channel.
        boundItem = data
        channelId = channel
        canShowTitle = ItemClassifier.canShowEventDetailTitle(data)
        super.setItemData(data, channel, position)
        // All header views are first reset to visible, so a recycled cell never keeps a hidden
        // state; if the title can't show, they are hidden again below.
        showHeaderViews()
        bindImage()
        bindBackgroundImage()
        bindTitle()
        bindFocusButton()
        bindInfoView()
        // Runs after the focus and info binding so that its GONE visibility for the news-event
        // channel is applied last.
        applyNewsEventLayout()
        ViewUtils.setPaddingLeft(marqueeRoot, getGapWidth())
        ViewUtils.setPaddingRight(marqueeRoot, getGapWidth())
        ViewUtils.setPaddingBottom(marqueeRoot, 0)
        (progressBar as? View).also {
            ViewUtils.setLeftMargin(it, DimenUtils.getDimensionPixelSize(ResourceIds.cellMargin))
            ViewUtils.setRightMargin(it, DimenUtils.getDimensionPixelSize(ResourceIds.cellMargin))
            // The pager indicator is hidden when the module holds zero or one news items; a
            // missing module or list counts as zero.
            if ((data.getNewsModule()?.newslist?.size ?: 0) <= 1) {
                ViewUtils.setVisibilityValue(it, View.GONE)
            } else {
                ViewUtils.setVisibilityValue(it, View.VISIBLE)
            }
        }
        if (!canShowTitle) {
            hideHeaderViews()
        }
        // An event value of 2 triggers an autoplay check if the card is visible, a value of 1
        // stops playback, and other values are ignored.
        pipSubscription.subscribe(PipStateEvent2::class.java) { event ->
            when (event.value) {
                2 -> {
                    if (isCardVisible()) checkAutoPlay()
                }
                1 -> stopPlayVideo()
            }
        }
    }

    override fun syncSubItem(item: SubSimpleItem) = focusHandler.onActionClick()

    override fun getItemSpacing() = TagLayoutIds.eventHeaderWithMarquee

    override fun getLogTag(): String = "EventHeaderWithMarqueeViewHolder/$channelId"

    override fun getVideoContainer(): EventHeaderMarqueeVideoContainer = marqueeVideoContainer

    override fun canShowCachedItem(data: Item?) = false

    /**
     * Checks run in order: an active picture-in-picture session blocks playback first, then an
     * incompletely shown card, and only then does checkPlayable decide.
     */
    override fun canPlayVideo2(item: Item?) = when {
        PipManager.hasSessions() -> {
            ListItemLabelBinder.logVideo(getLogTag(), "pip is showing, can not play.")
            false
        }

        !isCardVisible() -> {
            ListItemLabelBinder.logVideo(getLogTag(), "card is not complete show, can not play.")
            false
        }

        else -> checkPlayable(item)
    }

    override fun isVideoAutoPlayEnabled(): Boolean {
        // The remote switch defaults to false, so autoplay stays enabled unless the switch is
        // turned on.
        return !RDConfig.getSwitch("disable_event_header_marquee_auto_play", false)
    }

    override fun getCurrentItem(): Item? {
        // Picks the news list entry at the pager's true current position, using index 0 when there
        // is no pager.
        return item?.let { data ->
            data.getNewsModule()?.newslist?.let { CollectionUtils.safeGet(it, pager?.trueCurrentPosition ?: 0) }
        }
    }

    override fun getGapWidth(): Int = DimenUtils.getDimensionPixelSize(ResourceIds.pagePadding)

    override val imageWidth get() = DimenUtils.getDimensionPixelSize(ResourceIds.cellMargin)

    override val imageHeight get() = DimenUtils.getDimenOffset(ResourceIds.imageHeight)

    override fun refreshTopBackground() = Unit

    /**
     * Only the "news_news_event" channel is affected: the focus button and info view are hidden,
     * and the title spans the full width, centred, with a page-padding right margin.
     */
    fun applyNewsEventLayout() {
        if ("news_news_event" != channelId) return
        focusBtn.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        eventInfoView.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        ViewUtils.setRightMarginFromDimen(title, ResourceIds.pagePadding)
        title.gravity = Gravity.CENTER
        ViewUtils.setWidthValue(title, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun bindInfoView() {
        eventInfoView.setData(boundItem)
        eventInfoView.setOnImgStyle()
    }

    open fun bindFocusButton() {
        focusBtn.setOnClickListener(focusHandler)
        focusHandler.apply {
            setDataProvider(boundItem?.let { ItemClassifier.toHotEvent(it) })
            channel = channelId
            focusItem = boundItem
        }
        focusHandler.registerSubscriptionListener()
        MyFocusCache.getInstance().addSubListener(this)
        MyFocusCache.getInstance().addFocusInfoListener(this)
        ShareActionController(boundItem?.hotEvent?.cmsId, context, null)
            .handleFollowScheme(
                ((context as? Activity)?.intent?.extras?.getSerializable("scheme_transparam") as? SchemeTransParams)
            )
    }

    fun bindImage() {
        // Uses the first thumbnail, or an empty string when there is none. An empty URL selects
        // the skin-dependent default images and the fixed ratio 2.34375.
        val url = CollectionUtils.safeGet(boundItem?.thumbnails_qqnews, 0) ?: ""
        when {
            url.isNotEmpty() -> image.setUrl(url, null)
            else -> SkinHelper.setImageUrl(
                image,
                "https://cdn.newsapp.example/images/event/header_bg.png",
                "https://cdn.newsapp.example/images/event/night-header_bg.png",
                0
            )
        }
        image.aspectRatio = when {
            // The URL is non-empty only when boundItem is non-null, which the non-null assertion
            // relies on.
            url.isNotEmpty() -> getImageAspectRatio(boundItem!!)
            else -> 2.34375f
        }
        // A click on the whole cell is only reported to the event collector.
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        image.visibility = View.VISIBLE
        // The lottie is given the header image together with the item's lottie URL.
        lottie.setUrl(boundItem?.lottieUrl, image)
    }

    open fun bindBackgroundImage() {
        // Selects the same URL as bindImage. The default image is chosen by night mode at load
        // time, and the mask callbacks follow once the image is ready.
        val url = CollectionUtils.safeGet(boundItem?.thumbnails_qqnews, 0) ?: ""
        when {
            url.isNotEmpty() -> processor.loadImage(url)
            else -> processor.loadImage(
                when {
                    !SkinHelper.isNightMode() -> "https://cdn.newsapp.example/images/event/header_bg.png"
                    else -> "https://cdn.newsapp.example/images/event/night-header_bg.png"
                }
            )
        }
    }

    fun bindTitle() {
        title.text = boundItem?.hotEvent?.title
        when {
            // A page skin or a wide image (ratio above 2) both get the subtitle style and the
            // large focus margin with an upward offset. Only other cases get the title style, the
            // small margin and no offset.
            ItemClassifier.hasPageSkinRes(boundItem) -> {
                setSubtitleStyle(title)
                ViewUtils.setTopMarginFromDimen(focusBtn, ResourceIds.focusTopMarginLarge)
                focusBtn.translationY = -ResourceIds.focusOffsetY.getDimenPixels().toFloat()
            }
            else -> {
                // Non-skin headers get the shadow style first, and the style set next is applied
                // on top of it.
                setShadowStyle(title)
                when {
                    getImageAspectRatio(boundItem!!) > 2f -> {
                        setSubtitleStyle(title)
                        ViewUtils.setTopMarginFromDimen(focusBtn, ResourceIds.focusTopMarginLarge)
                        focusBtn.translationY = -ResourceIds.focusOffsetY.getDimenPixels().toFloat()
                    }

                    else -> {
                        setTitleStyle(title)
                        ViewUtils.setTopMarginFromDimen(focusBtn, ResourceIds.focusTopMarginSmall)
                        focusBtn.translationY = 0f
                    }
                }
            }
        }
    }

    /**
     * Without an enclosing GlobalPageComponentFragment, the card counts as not visible. Otherwise,
     * the header's top plus its translation plus calcTopOffset must lie below the container's top.
     * For example, a top of 0, a translation of -300 and an offset of 250 give -50, which is not
     * above 0, so the card is not visible.
     */
    fun isCardVisible(): Boolean {
        val fragment = (findPageComponentFragment(itemView) as? GlobalPageComponentFragment) ?: return false
        val rootContainer = fragment.componentContainer
        val root = fragment.headerLayout
        val topOffset = root.top + root.translationY.toInt()
        return topOffset + calcTopOffset() > rootContainer.top
    }

    open fun calcTopOffset(): Int {
        // The offset is the background layout's top plus the abstract background's top, both
        // measured within their parents.
        return backgroundLayout.top + abstractBg.top
    }

    /**
     * One list drives both showing and hiding, so a subclass that adds a view here changes both.
     */
    open fun getHeaderViews(): ArrayList<View> {
        return ArrayList<View>().also {
            it.add(title)
            it.add(eventInfoView)
            it.add(focusBtn)
            it.add(mask)
        }
    }

    open fun getMarqueePaddingTop(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.pagePadding)
    }

    open fun hideHeaderViews() {
        // INVISIBLE keeps each view's layout space, so the marquee position does not shift when
        // the title is hidden.
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.INVISIBLE)
    }

    open fun showHeaderViews() {
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.VISIBLE)
        ViewUtils.setPaddingTop(marqueeRoot, getMarqueePaddingTop())
    }

    /**
     * Left empty so the base title behaviour is not installed for this header.
     */
    override fun initTitleBehavior() {
        // no-op
    }

    /**
     * Left empty so the base class does not configure auto-scrolling for this marquee.
     */
    override fun setAutoScrollType(data: Item?) {
        // no-op
    }
}
