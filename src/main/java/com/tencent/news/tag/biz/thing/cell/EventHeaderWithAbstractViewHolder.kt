/*
 * Binds a list header for a hot event: a header image with an optional lottie overlay and gradient
 * mask, a title, a follow button, an abstract, event info, an extra related view and a vote
 * container. onBindContent feeds bindData, which stores the event Item in currentItem, works out
 * showEventDetailTitle and then runs the binders in a fixed order. onBindFinished and bindItemData
 * go to bindHeaderItem instead. bindFocus registers the holder with MyFocusCache, whose callbacks
 * re-apply the follow button state through focusHandler, and onDetachedFromWindow unregisters the
 * controller's subscription listener. Each view is looked up by id only on first access.
 */
package com.tencent.news.tag.biz.thing.cell

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.actionbar.ShareActionController
import com.tencent.news.data.canShowEventDetailTitle
import com.tencent.news.data.findNestedModuleItem
import com.tencent.news.data.hasPageSkinRes
import com.tencent.news.data.hasPicType721InModule
import com.tencent.news.data.isGradualChangeClosed
import com.tencent.news.data.toHotEvent
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.tag.biz.thing.view.EventHeaderExtraRelatedView
import com.tencent.news.tag.biz.thing.view.EventHeaderLottieAnimationView
import com.tencent.news.tag.biz.thing.view.EventInfoView
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.view.ImageResultListener
import com.tencent.news.tag.view.TagHeaderImageLoader
import com.tencent.news.textsize.CustomTextView
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.setMarginsByFlags
import com.tencent.news.utils.view.setRightMarginFromDimen
import com.tencent.news.utils.view.setTextOrGone
import com.tencent.news.utils.view.setTopMarginFromDimen
import com.tencent.news.utils.view.setVisibilityForAll
import com.tencent.news.utils.view.setWidthValue
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * desc: 事件头图(带简述)列表容器
 */
open class EventHeaderWithAbstractViewHolder(view: View)
    : BaseNewsViewHolder<NewsListItem>(view), MyFocusCache.SubSyncListener, MyFocusCache.FocusInfoListener {

    val image by lazy {
        itemView.findViewById<AsyncImageView>(ResIds.headerImage)
    }

    val lottie by lazy {
        itemView.findViewById<EventHeaderLottieAnimationView>(ResIds.lottieView)
    }

    val mask by lazy {
        itemView.findViewById<ImageView>(ResIds.maskView)
    }

    val title by lazy {
        itemView.findViewById<CustomTextView>(ResIds.titleText).apply { applyFont() }
    }

    val focus by lazy {
        itemView.findViewById<GuestFocusBtn>(ResIds.focusButton)
    }

    val `abstract` by lazy {
        itemView.findViewById<CustomTextView>(TagViewIds.abstractText)
    }

    val abstractBg by lazy {
        itemView.findViewById<View>(TagViewIds.abstractBg)
    }

    val eventExtraView by lazy {
        itemView.findViewById<EventHeaderExtraRelatedView>(TagViewIds.eventExtraView)
    }

    val eventInfoView by lazy {
        itemView.findViewById<EventInfoView>(TagViewIds.eventInfoView)
    }

    val voteContainer by lazy {
        itemView.findViewById<LinearLayout>(TagViewIds.voteContainer)
    }

    /**
     * One controller per holder, built on first use around the follow button; bindFocus re-points
     * its data on every bind, so it is reused across recycled items.
     */
    val focusHandler by lazy {
        HotEventFocusController(context, null, focus)
    }

    /**
     * The listener reads showEventDetailTitle and currentItem when the image arrives, not when
     * loading starts, so it follows the most recent bindData.
     */
    val processor by lazy {
        TagHeaderImageLoader(object : ImageResultListener {
            override fun onImageReady(index: Int, bitmap: Bitmap) {
                // The mask is first shown with a top-to-bottom gradient and then kept or hidden by
                // the check below.
                mask.visibility = View.VISIBLE
                mask.setImageDrawable(SkinGradientDrawable.DrawableBuilder()
                        .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                        .fallbackFill(0, context.resources.getColor(ResColors.headerMaskColor))
                        .build())

                // Example: title not allowed and no page skin hides the mask; title allowed but
                // gradual change closed also hides it; title allowed with gradual change open
                // keeps it.
                if ((showEventDetailTitle || currentItem.hasPageSkinRes()) && !currentItem.isGradualChangeClosed()) {
                    return
                }
                mask.visibility = View.GONE
            }

            override fun onError() {
                // A failed load hides the mask, writing visibility only when it is not already
                // GONE.
                mask?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            }
        }, context)
    }

    /**
     * 控制头图区域元素是否展示
     */
    private var showEventDetailTitle: Boolean = true
    /**
     * Null until bindData sees a non-null item; bindVote, bindExtraRelated and the image listener
     * read it, while most other binders read currentData directly.
     */
    private var currentItem: Item? = null

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        // The controller's subscription listener is dropped before the base class handles the
        // detach.
        focusHandler.unregisterSubscriptionListener()
        super.onDetachedFromWindow(holder)
    }

    override fun onListScrolled(recyclerView: RecyclerView?, state: String?, firstVisibleItem: Int, lastVisibleItem: Int) {
        super.onListScrolled(recyclerView, state, firstVisibleItem, lastVisibleItem)
        // The lottie view gets the same scroll callbacks as the holder.
        lottie.onListScrolled(recyclerView, state, firstVisibleItem, lastVisibleItem)
    }

    override fun syncSubCount(arrayList: MutableList<SubSimpleItem>?) {
        SubListNotifier.notifySubCount(this, arrayList)
    }

    override fun refreshMyFocusInfo(focusData: MyFocusData?, state: Boolean, key: String?) {
        // Both callbacks ignore their arguments and re-read the follow state from the controller.
        focusHandler.applyFocusState(focusHandler.isFocused(), false)
    }

    override fun syncSubItem(item: SubSimpleItem) {
        focusHandler.applyFocusState(focusHandler.isFocused(), false)
    }

    override fun onBindFinished(item: ListItemHolder?) {
        // The holder item must be a ThingHeaderItem or null; any other type fails the cast.
        bindHeaderItem(item as ThingHeaderItem?)
    }

    override fun onBindContent(item: ListItemHolder?) {
        bindData(item as ThingHeaderItem?)
    }

    override fun bindItemData(item: NewsListItem?) {
        bindHeaderItem(item as ThingHeaderItem?)
    }

    /**
     * Views switched by showHeaderViews and hideHeaderViews; the image, abstract, extra view and
     * vote container are not in the list, so their visibility is left as is, and subclasses can
     * override it to change the set.
     */
    open fun getHeaderViews(): ArrayList<View> {
        return arrayListOf<View>().apply {
            add(title)
            add(eventInfoView)
            add(focus)
            add(mask)
        }
    }

    open fun bindHeaderItem(item: ThingHeaderItem?) {
        super.bindItemData(item)
        itemView.setMarginsByFlags(4096, 0)
        itemView.setMarginsByFlags(16, 0)
    }


    /**
     * 显示头图部分的布局
     */
    open fun showHeaderViews() {
        getHeaderViews().setVisibilityForAll(View.VISIBLE)
    }

    /**
     * 隐藏头图部分的布局
     */
    open fun hideHeaderViews() {
        // INVISIBLE keeps the space these views take, so the header height does not change when
        // they are hidden.
        getHeaderViews().setVisibilityForAll(View.INVISIBLE)
    }


    open fun bindData(item: ThingHeaderItem?) {
        item ?: return
        // Returns early when the holder item or its Item is null, so currentItem keeps the
        // previous value and the views keep their last binding.
        currentItem = item.item ?: return
        showEventDetailTitle = currentItem.canShowEventDetailTitle()
        // Header views are made visible first, so a recycled holder that was hidden starts from a
        // visible state before the binders run.
        showHeaderViews()
        bindHeaderImageUrl()
        loadHeaderImage()
        bindTitle()
        bindFocus()
        bindAbstract()
        bindEventInfo()
        bindExtraRelated()
        // Runs after bindFocus and bindEventInfo, so the GONE it sets on those views is not
        // overwritten by them.
        applyEventLayout()
        bindVote()

        // Runs last so it wins over every visibility set above; for the special data key, focus
        // and event info end up INVISIBLE rather than GONE.
        if (showEventDetailTitle.not()) {
            hideHeaderViews()
        }
    }

    fun bindVote() {
        currentItem?.let { currentItem ->
            VoteInfoBinder.bindVoteInfo(voteContainer, currentItem, dataKey)
        }
    }

    fun applyEventLayout() {
        // Only for this data key are the follow button and event info hidden and the title centred
        // at full width; the next bindData makes them visible again through showHeaderViews.
        if ("news_news_event" == dataKey) {
            focus?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            eventInfoView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            title.setRightMarginFromDimen(ResourceIds.titleMarginRight)
            title.gravity = Gravity.CENTER
            title.setWidthValue(ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun bindAbstract() {
        // A missing abstract hides the view instead of showing empty text.
        `abstract`.setTextOrGone((currentData as ThingHeaderItem).item.briefAbstract)
    }

    /**
     * 绑定大图之类的信息
     */
    fun bindExtraRelated() {
        // Without a 721 picture module the extra view is hidden and nothing else is bound; if the
        // nested item lookup returns null, setData is not called.
        if (!currentItem.hasPicType721InModule()) {
            eventExtraView?.visibility = View.GONE
            return
        }

        currentItem?.let {
            currentItem?.findNestedModuleItem()?.let {
                eventExtraView?.setData(it, dataKey)
            }
        }
    }

    fun bindEventInfo() {
        // Data is set before the image style is applied.
        eventInfoView.setData((currentData as ThingHeaderItem?)?.item)
        eventInfoView.setOnImgStyle()
    }

    open fun bindFocus() {
        focus.setOnClickListener(focusHandler)
        focusHandler.run {
            // Data provider, channel and focus item are set before the listeners are registered.
            setDataProvider((currentData as ThingHeaderItem).item.toHotEvent())
            channel = dataKey
            setFocusItem((currentData as ThingHeaderItem).item)
            registerSubscriptionListener()
            MyFocusCache.getInstance().addSubListener(this@EventHeaderWithAbstractViewHolder)
            MyFocusCache.getInstance().addFocusInfoListener(this@EventHeaderWithAbstractViewHolder)
        }
        val shareActionController = ShareActionController((currentData as ThingHeaderItem).item.hotEvent?.cmsId, context, null)
        val activity = context as? Activity
        // Passes the scheme params from the hosting Activity's intent extras; a non-Activity
        // context, a missing extra or a value of another type gives null.
        shareActionController.handleFollowScheme(activity?.intent?.extras?.getSerializable("scheme_transparam") as? SchemeTransParams)
    }

    /**
     * 设置标题图
     */
    fun bindHeaderImageUrl() {
        // Uses the first thumbnail, or an empty string when there is none.
        val imgUrl = CollectionUtils.safeGet((currentData as ThingHeaderItem).item.thumbnails_qqnews, 0).orEmpty()
        if (imgUrl.isNotEmpty()) {
            image.setUrl(imgUrl, null)
            image.setAspectRatio(getImageAspectRatio((currentData as ThingHeaderItem).item))
        } else {
            val imageUrl = "https://static.example/images/header_bg.png"
            val nightImageUrl = "https://static.example/images/night-header_bg.png"
            // With no thumbnail, SkinUtil loads a day or night default image and a fixed aspect
            // ratio is used.
            SkinUtil.loadImageWithDefault(image, imageUrl, nightImageUrl, 0)
            image.setAspectRatio(2.34375f)
        }
        // The whole item's click only reports the click to EventCollector; no navigation happens
        // here.
        itemView.setOnClickListener(View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        })
        // The lottie view gets the animation URL along with the image view it is drawn over.
        lottie.setUrl((currentData as ThingHeaderItem).item?.lottieUrl, image)
    }

    /**
     * 仅设置页面底图，上面的角标元素不设置
     */
    open fun loadHeaderImage() {
        // Loads the same first thumbnail through the processor, whose callback then decides the
        // mask; with no thumbnail, one of the two default URLs is picked by night mode.
        val imgUrl = CollectionUtils.safeGet((currentData as ThingHeaderItem).item.thumbnails_qqnews, 0).orEmpty()
        if (imgUrl.isNotEmpty()) {
            processor.loadImage(imgUrl)
        } else {
            val lightImageUrl = "https://static.example/images/header_bg.png"
            val nightImageUrl = "https://static.example/images/night-header_bg.png"
            processor.loadImage(if (SkinUtil.isNightMode()) lightImageUrl else nightImageUrl)
        }
    }

    fun bindTitle() {
        val item = (currentData as ThingHeaderItem).item
        val hotEvent = item.hotEvent
        // The title is null when the item has no hot event.
        title.text = hotEvent?.title
        when {
            // 如果设置了页面专属皮肤资源，则文字一定听皮肤的
            item.hasPageSkinRes() -> {
                setSubtitleStyle(title)
                focus.setTopMarginFromDimen(ResourceIds.focusMarginTopLarge)
                // A negative translationY moves the follow button up by the offset dimension
                // without changing layout.
                focus.translationY = -getDimenPixels(ResourceIds.focusOffsetY).toFloat()
            }
            else -> {
                // Outside page skins the shadow style is applied first, then a title or subtitle
                // style chosen by the image aspect ratio.
                setShadowStyle(title)
                // Example: a ratio of 2.5 takes the subtitle branch with the large margin and the
                // offset; a ratio of 1.5 takes the title branch.
                if (getImageAspectRatio(item) > 2f) {
                    setSubtitleStyle(title)
                    focus.setTopMarginFromDimen(ResourceIds.focusMarginTopLarge)
                    focus.translationY = -getDimenPixels(ResourceIds.focusOffsetY).toFloat()
                } else {
                    // This branch clears translationY, so a recycled holder does not carry the
                    // offset set by an earlier item.
                    setTitleStyle(title)
                    focus.setTopMarginFromDimen(ResourceIds.focusMarginTop)
                    focus.translationY = 0f
                }
            }
        }
    }
}
