/*
 * Shows an end-of-article entrance row and, for IP video items, a subscribe button bound to a
 * broadcast subscription state. bind() sets the click route, the image, the titles and the
 * paddings from the item's extra data. updateTitles() chooses between the IP title with a
 * formatted start time and the item's own title and subtitle, then updates the button or the
 * arrow. While the view is attached, TagInfo2 events that match the item's spId update the order
 * status and refresh the button.
 */
package com.tencent.news.framework.list.model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.IpInfo
import com.tencent.news.model.pojo.video.SubscribeStatus
import com.tencent.news.model.pojo.video.VideoOrderInfo
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.TagInfo2
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.view.videoextra.subscribe.CalenderSubscription
import com.tencent.news.ui.listitem.view.videoextra.subscribe.IpVideoSubscribeButton
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The model is SchemeItemModel; onBindContent casts the list holder to it, and bind() returns
 * early when it or its item is null.
 */
class NormalArticleEndEntranceViewHolder(view: View) : BaseNewsViewHolder<SchemeItemModel>(view) {

    /**
     * Each view is looked up on first access and then cached, so the layout must contain every id
     * used below.
     */
    @get:JvmName("rootLazy") private val root by lazy {
        view.findViewById<LinearLayout>(ResourceIds.article_end_entrance_root)
    }

    @get:JvmName("imageViewLazy") private val imageView by lazy {
        view.findViewById<AsyncImageView>(ResourceIds.end_entrance_new_imageview)
    }

    @get:JvmName("titleViewLazy") private val titleView by lazy {
        view.findViewById<TextView>(ListItemIds.article_end_entrance_new_title)
    }

    @get:JvmName("subTitleViewLazy") private val subTitleView by lazy {
        view.findViewById<TextView>(ListItemIds.article_end_entrance_new_subtitle)
    }

    @get:JvmName("vgArticleEndEntryLazy") private val vgArticleEndEntry by lazy {
        view.findViewById<LinearLayout>(ListItemIds.article_end_entry)
    }

    @get:JvmName("arrowLazy") private val arrow by lazy {
        view.findViewById<View>(ListItemIds.article_end_entrance_new_arrow)
    }

    @get:JvmName("subscribeButtonLazy") private val subscribeButton by lazy {
        view.findViewById<IpVideoSubscribeButton>(ListItemIds.sub_btn)
    }

    private val behavior = PictureTitleBehavior()

    /**
     * Output pattern for the subtitle; originDateFormat below is the pattern the raw startTime
     * string must match for parsing to succeed.
     */
    @get:JvmName("newDateFormatLazy") private val newDateFormat by lazy { SimpleDateFormat("M月d日 HH:mm", Locale.CHINA) }

    @get:JvmName("originDateFormatLazy") private val originDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }

    /**
     * Holds the TagInfo2 subscription made in onAttachedToWindow and cleared in
     * onDetachedFromWindow, so events only reach the holder while its view is attached.
     */
    private val subscriptionHelper = SubscriptionHelper()

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        subscriptionHelper.subscribe(TagInfo2::class.java) {
            updateSubscribeState(this, it)
        }
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        subscriptionHelper.clearSubscription()
    }

    override fun onBindContent(listItemHolder: ListItemHolder?) {
        bind(listItemHolder as SchemeItemModel?)
    }

    fun bind(u: SchemeItemModel?) {
        // With no model or item, nothing is rebound and the views keep whatever a previous bind
        // left in them.
        val item = u?.item ?: return

        // Clicks route to the item's scheme through onEntranceClicked; 500 is passed to ViewUtils
        // along with the listener.
        ViewUtils.setOnClickListener(getRoot(), 500) {
            onEntranceClicked(this, item, it)
        }

        behavior.loadItemImage(getImageView(), item, u.channel)
        updateTitles(item)
        bindPadding(item)
    }

    fun bindPadding(item: Item) {
        // Paddings are read from the item's extra data, 0 when absent
        val lrPadding = (ItemClassifier.getExtraDataOrDefault(item, "article_end_entrance_lr_padding", 0) as Number).toInt()
        val bottomPadding = (ItemClassifier.getExtraDataOrDefault(item, "article_end_entrance_bottom_padding", 0) as Number).toInt()

        // The bottom padding set here is overridden below: it is zeroed for under-ad items and
        // re-applied otherwise.
        ViewUtils.setPadding(itemView, lrPadding, 0, lrPadding, bottomPadding)

        // Under-ad items use zero vertical padding on the entry group and resId001 as the image's
        // top and bottom margin, where other items use resId096 margins and resId048 padding.
        if (ItemClassifier.isUnderAd(item)) {
            ViewUtils.setMarginsFromDimens(getImageView(), ResourceIds.resId001, ResourceIds.resId001, ResourceIds.resId120, ResourceIds.resId001)
            ViewUtils.setPaddingTop(getVgArticleEndEntry(), 0)
            ViewUtils.setPaddingBottom(getVgArticleEndEntry(), 0)
            ViewUtils.setPaddingBottom(itemView, 0)
        } else {
            ViewUtils.setMarginsFromDimens(getImageView(), ResourceIds.resId001, ResourceIds.resId096, ResourceIds.resId120, ResourceIds.resId096)
            ViewUtils.setPaddingTop(getVgArticleEndEntry(), DimenUtils.dimenPx(ResourceIds.resId048))
            ViewUtils.setPaddingBottom(getVgArticleEndEntry(), DimenUtils.dimenPx(ResourceIds.resId048))
            ViewUtils.setPaddingBottom(itemView, bottomPadding)
        }
    }

    fun updateTitles(item: Item) {
        val ipInfo = item.ipInfo
        val videoOrderInfo = ipInfo?.videoOrderInfo
        val spId = item.ipInfo?.spId

        // The IP title, start time and subscribe button are used only when both the order info and
        // spId exist; otherwise the plain item title and subtitle are shown and the subscribe view
        // falls back to the arrow.
        if (videoOrderInfo != null && spId != null) {
            // ipInfo cannot be null here, since videoOrderInfo was read from it and is non-null.
            getTitleView().text = buildIpTitle(ipInfo!!)
            getSubTitleView().text = formatStartTime(videoOrderInfo)
            updateSubscribeView(item)
        } else {
            getTitleView().text = item.title
            getSubTitleView().text = item.subTitle
            updateSubscribeView(item)
        }
    }

    fun updateSubscribeView(item: Item) {
        val ipInfo = item.ipInfo
        val videoOrderInfo = ipInfo?.videoOrderInfo
        val spId = ipInfo?.spId

        // This is the same condition updateTitles checks, so the title form and the
        // button-or-arrow choice always agree.
        if (videoOrderInfo != null && spId != null) {
            getSubscribeButton().isVisible = true
            getArrow().isVisible = false
            getSubscribeButton().setSpId(spId)
            // The calendar event reuses the IP title shown in titleView, so the title and the
            // event name match.
            getSubscribeButton().calendarJsonObj =
                CalenderSubscription.buildCalendarEvent(buildIpTitle(ipInfo!!), "ip_video_cms_id", spId, "ip_video", videoOrderInfo)
            getSubscribeButton().setState(videoOrderInfo)
        } else {
            getSubscribeButton().isVisible = false
            getArrow().isVisible = true
        }
    }

    fun formatStartTime(info: VideoOrderInfo): String {
        return try {
            // A null parse result returns an empty string early; a blank or mismatched startTime
            // makes parse throw, which the catch also turns into an empty subtitle.
            val newTimeStr = newDateFormat.format(originDateFormat.parse(info.startTime.orEmpty()) ?: return "")
            "${newTimeStr}节目上线"
        } catch (e: Throwable) {
            ""
        }
    }

    fun buildIpTitle(info: IpInfo): String {
        // ipName and seasonName are joined with no separator, and a single space comes before
        // indexName.
        return info.ipName + info.seasonName + " " + info.indexName
    }

    /**
     * These getters force the lazy lookups; the companion functions reach the views only through
     * them.
     */
    fun getRoot(): LinearLayout = root

    fun getImageView(): AsyncImageView = imageView

    fun getTitleView(): TextView = titleView

    fun getSubTitleView(): TextView = subTitleView

    fun getVgArticleEndEntry(): LinearLayout = vgArticleEndEntry

    fun getArrow(): View = arrow

    fun getSubscribeButton(): IpVideoSubscribeButton = subscribeButton

    fun getNewDateFormat(): SimpleDateFormat = newDateFormat

    fun getOriginDateFormat(): SimpleDateFormat = originDateFormat

    companion object {
        private fun onEntranceClicked(
            holder: NormalArticleEndEntranceViewHolder,
            item: Item,
            view: View
        ) {
            // The before and after collector calls bracket the navigation so the click is reported
            // around the route start.
            EventCollector.getInstance().onViewClickedBefore(view)
            // The item's scheme string is routed with the holder's context.
            RouterFacade.requestFromString(holder.context, item.scheme).start()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun updateSubscribeState(holder: NormalArticleEndEntranceViewHolder, g: TagInfo2) {
            // Events are checked against the data currently bound, so a recycled holder ignores
            // events for items it no longer shows.
            val currentData = holder.getCurrentData()
            if (currentData != null) {
                val item = currentData.item ?: return
                // Only events whose label equals this item's spId apply; a null spId never matches
                // a non-null label.
                if (item.ipInfo?.spId != g.label) {
                    return
                }
                val videoOrderInfo = item.ipInfo?.videoOrderInfo
                if (videoOrderInfo != null) {
                    // The status is written into the shared model object, so a later rebind of the
                    // same item shows the updated state.
                    videoOrderInfo.isOrder = if (g.enabled) {
                        SubscribeStatus.Subscribed.status
                    } else {
                        SubscribeStatus.Unsubscribed.status
                    }
                    holder.getSubscribeButton().setState(videoOrderInfo)
                }
            }
        }
    }
}
