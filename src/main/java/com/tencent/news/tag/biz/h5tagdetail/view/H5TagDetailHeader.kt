/*
 * Header view for an H5 tag detail page, shown as a background image above a one-item news list
 * that holds an H5 web cell. Page data arrives through onPageDataUpdate, which styles the header,
 * loads the background and, when an H5 url exists, builds that item and sizes its container. The
 * expand/collapse button keeps its current HeaderStatus in its view tag and animates the container
 * height between headerMaxHeight and NEWS_LIST_MIN_HEIGHT, notifying the injected observer once
 * the animation reaches its end. onInjectPageModel should run before data arrives so the list gets
 * the page's channel rather than an empty string.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.Px
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.framework.list.model.H5ChannelListItem
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.view.NewsListWidget
import com.tencent.news.tag.view.TagPageHeaderStyler
import com.tencent.news.ui.listitem.type.h5cell.H5CellChannelView
import com.tencent.news.ui.view.WebViewForCell
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.webview.BaseWebView

class H5TagDetailHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    PageContainer, PageInjectable, PageDataListener, H5TagDetailFloat {

    companion object {
        /**
         * Collapsed list height in pixels; the hanging layout adds the measured channel bar height
         * to it.
         */
        private val NEWS_LIST_MIN_HEIGHT = getDimenPixels(ResourceIds.newsListBaseHeight) + getDimenPixels(ResourceIds.newsListExtraHeight)
        private val CHANNEL_BAR_HEIGHT = getDimenPixels(ResourceIds.channelBarHeight)
        private val CHILD_LIST_EXPOSE_HEIGHT = getDimenPixels(ResourceIds.childListExposeHeight)
    }

    private var pageChannelModel: IChannelModel? = null
    private val headerBg: AsyncImageView
    /**
     * Expanded container height, set by adaptH5View and used as the target or start of both
     * animations; it stays 0 until an H5 item with a url has been set.
     */
    private var headerMaxHeight = 0

    private val headerNewsListContainer by lazy {
        findViewById<View>(TagViewIds.headerNewsListContainer)
    }
    private val headerNewsList by lazy {
        findViewById<NewsListWidget>(TagViewIds.headerNewsList)
    }
    private val headerNewsListMask by lazy {
        findViewById<View>(TagViewIds.headerNewsListMask)
    }

    private val channelBarWrapper by lazy {
        findViewById<View>(ResIds.channelBarWrapperId)
    }

    private val hangingLayout by lazy {
        findViewById<View>(ResIds.hangingLayoutId)
    }

    private val expandCollapseBtn by lazy {
        findViewById<ImageView>(TagViewIds.expandCollapseBtn)
    }

    /**
     * Receives the end-of-animation notifications; stays null until injectObserver is called, so
     * animations run without notifying anyone before then.
     */
    private var observer: H5TagDetailFloatObserver? = null

    init {
        inflateFromGroup(
            TagLayouts.h5TagDetailHeader,
            this,
            true
        )
        // The background is sized before any data arrives so its height already covers the status
        // bar.
        headerBg = findViewById(ResIds.headerBgId)
        ViewUtils.setHeightValueLp(headerBg, getHeaderBgHeight())
        // Every list holder created by the header list gets low-priority behaviors through this
        // handler.
        headerNewsList.dataHolderHandler = ListItemBehaviorInstaller()
        // The button tag is the single source of the expand state and is read by isFloatExpand and
        // the click listener, so it must be set before any click.
        expandCollapseBtn.tag = HeaderStatus.COLLAPSE
        initListeners()
    }

    /**
     * Clamps the requested H5 height so the background, channel bar and an exposed strip of the
     * child list still fit on screen, then applies it to the container. E.g. screen 2000,
     * background 300, bar 100, strip 200 gives a 1400 limit: a 1600 request becomes 1400, 900
     * stays 900, and 0 or a negative value uses the default H5 height first.
     */
    private fun adaptH5View(@Px h5Height: Int) {
        var temp = h5Height
        if (temp <= 0) {
            temp = getDimenPixels(ResourceIds.defaultH5Height)
        }
        val maxHeight = ScreenUtils2.getScreenHeight(context) - getHeaderBgHeight() -
                CHANNEL_BAR_HEIGHT - CHILD_LIST_EXPOSE_HEIGHT
        headerMaxHeight = if (temp >= maxHeight) {
            maxHeight
        } else {
            temp
        }
        ViewUtils.setHeightValueLp(headerNewsListContainer, headerMaxHeight)
    }

    /**
     * Uses the channel bar's measured height, so the result depends on that bar having been
     * measured already.
     */
    private fun adaptHangingLayout() {
        ViewUtils.setHeightValueLp(
            hangingLayout,
            (NEWS_LIST_MIN_HEIGHT + ViewUtils.getMeasuredHeightSafe(channelBarWrapper)).toIntOrZero()
        )
    }

    /**
     * Animates the container height from start to end and moves the mask alpha linearly with it,
     * so both reach their end values on the same frame.
     */
    private fun doNewsListAnim(
        start: Int,
        end: Int,
        startAlpha: Float,
        endAlpha: Float,
        duration: Long,
        callback: (() -> Unit)? = null
    ) {
        val anim = ValueAnimator.ofInt(start, end)
        anim.duration = duration
        anim.interpolator = PathInterpolatorCompat.create(0.333f, 0f, 0.1f, 1f)
        var callbackInvoked = false
        anim.addUpdateListener { valueAnimator ->
            val curHeight = valueAnimator.animatedValue.toIntOrZero()
            ViewUtils.setHeightValueLp(headerNewsListContainer, curHeight.toIntOrZero())
            // Example: start 600, end 200, alphas 0 to 0.4; at height 400 the fraction is
            // (400-600)/(200-600) = 0.5, so alpha is 0.2.
            val alpha = startAlpha + (curHeight - start) * 1.0f / (end - start) * (endAlpha - startAlpha)
            headerNewsListMask.alpha = alpha
            // The callback fires only when an update lands exactly on end. Integer truncation can
            // land several frames on the end value, so a flag lets it run only once.
            if (curHeight == end && !callbackInvoked) {
                callbackInvoked = true
                callback?.invoke()
            }
        }
        anim.start()
    }

    private fun getHeaderBgHeight(): Int {
        return ImmersiveHelper.statusBarHeight +  getDimenPixels(ResourceIds.headerBgBaseHeight)
    }

    private fun getNewsChannel() = StringUtil.nullToEmpty(pageChannelModel?.newsChannel)

    /**
     * Clicking flips the status stored in the tag and routes it through notifyStatusChanged; a tag
     * that is not a HeaderStatus makes the click do nothing.
     */
    private fun initListeners() {
        expandCollapseBtn.setOnClickListener {
            val curStatus = it.tag
            if (curStatus is HeaderStatus) {
                val newStatus = when(curStatus) {
                    HeaderStatus.COLLAPSE -> HeaderStatus.EXPAND
                    HeaderStatus.EXPAND -> HeaderStatus.COLLAPSE
                }
                notifyStatusChanged(newStatus)
            }
        }
    }

    /**
     * The button is shown only when an H5 item was set, because without one there is nothing to
     * expand or collapse.
     */
    private fun setData(tagHeaderData: TagHeaderModel.TagHeaderData) {
        //头部背景
        setHeaderImage(tagHeaderData.basic?.bg_image)
        //H5列表
        val hasData = setH5Item(tagHeaderData)
        if (hasData) {
            if (expandCollapseBtn.visibility != VISIBLE) {
                expandCollapseBtn.visibility = VISIBLE
            }
        } else {
            if (expandCollapseBtn.visibility != GONE) {
                expandCollapseBtn.visibility = GONE
            }
        }
        adaptHangingLayout()
    }

    /**
     * Returns false without touching the list when no url is present, so a header without H5
     * content keeps whatever list and height it had.
     */
    private fun setH5Item(tagHeaderData: TagHeaderModel.TagHeaderData): Boolean {
        val h5Item = tagHeaderData.basic
            ?.homepage_info?.h5
        val url = h5Item?.url
        if (url.isNullOrEmpty()) {
            return false
        }
        // The item's height is converted by floatToPx; a missing height becomes 0, which
        // adaptH5View replaces with the default H5 height.
        adaptH5View(h5Item?.height.toIntOrZero().floatToPx())

        // A synthetic item carrying only the H5 url and the fields that mark it as a channel H5
        // cell.
        val lstItem = Item().apply {
            setId("tag_h5_item")
            this.title = "tag_h5_item"
            this.articletype = "2999"
            this.picShowType = 108
            this.htmlUrl = url
            this.h5CellForChannel = 1
            this.h5CellShowType = 1
        }
        // Replaces the list contents with exactly one item, using the injected page channel or an
        // empty string.
        headerNewsList.setData(getNewsChannel(), listOf(lstItem))
        return true
    }

    /**
     * Without a url only the placeholder drawable is set; with one, the image loads as a large
     * image, both scaled with FIT_X_CROP_Y.
     */
    private fun setHeaderImage(url: String?) {
        if (url.isNullOrEmpty()) {
            headerBg.hierarchy.setPlaceholderImage(
                ResourcesCompat.getDrawable(
                    resources,
                    TagMiscIds.headerBgPlaceholder,
                    null
                ), ScalingUtils.ScaleType.FIT_X_CROP_Y
            )
        } else {
            headerBg.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y)
            headerBg.setUrl(url, null, false, ImageType.LARGE_IMAGE, null, null)
        }
    }

    override fun adaptView() {

    }

    override fun addExpandViewAndClearOthers(child: View, params: ViewGroup.LayoutParams) {

    }

    /**
     * Grows or shrinks the container by offset from its current laid-out height, so a negative
     * offset shrinks it.
     */
    override fun collapseFloat(offset: Int) {
        ViewUtils.setHeightValueLp(
            headerNewsListContainer,
            (headerNewsListContainer.height + offset).toIntOrZero()
        )
        headerNewsListContainer.requestLayout()
    }

    /**
     * Animates from the container's current height up to headerMaxHeight over 250 ms while fading
     * the mask from 0.4 to fully clear, after setting the icon and tag.
     */
    override fun doFloatCollapse() {
        expandCollapseBtn.setImageResource(TagMiscIds.floatCollapseIcon)
        expandCollapseBtn.tag = HeaderStatus.COLLAPSE
        val curHeight = headerNewsListContainer.height
        doNewsListAnim(curHeight, headerMaxHeight, 0.4f, 0f, 250) {
            observer?.onFloatExpand()
        }
    }

    /**
     * Animates from headerMaxHeight down to NEWS_LIST_MIN_HEIGHT over 330 ms while darkening the
     * mask to 0.4; it starts from headerMaxHeight, not from the current height.
     */
    override fun doFloatExpand() {
        expandCollapseBtn.setImageResource(TagMiscIds.floatExpandIcon)
        expandCollapseBtn.tag = HeaderStatus.EXPAND
        doNewsListAnim(headerMaxHeight, NEWS_LIST_MIN_HEIGHT, 0f, 0.4f, 330) {
            observer?.onFloatCollapse()
        }
    }

    /**
     * Walks the list adapter's items and returns the web view of the first H5 cell whose item view
     * carries an H5CellChannelView tag; null if the adapter is not a NewsListView or no such cell
     * exists.
     */
    override fun findBaseWebView(): BaseWebView? {
        val lstAdapter = headerNewsList.getAdapter() as? NewsListView
        lstAdapter?.let {
            val count = it.itemCount
            for (i in 0 until count) {
                val holder = it.getItem(i) as? H5ChannelListItem
                holder?.decoration?.itemView?.let { itemView ->
                    val tag = itemView.tag
                    if (tag is H5CellChannelView) {
                        return (tag.getScrollableView() as? WebViewForCell)?.webView
                    }
                }
            }
        }
        return null
    }

    override val hangingView: View?
        get() = hangingLayout

    override fun injectObserver(observer: H5TagDetailFloatObserver) {
        this.observer = observer
    }

    /**
     * True only when the tag holds EXPAND; any other tag counts as not expanded.
     */
    override fun isFloatExpand(): Boolean {
        return expandCollapseBtn.tag == HeaderStatus.EXPAND
    }

    fun notifyStatusChanged(status: HeaderStatus) {
        when (status) {
            HeaderStatus.COLLAPSE -> doFloatCollapse()
            HeaderStatus.EXPAND -> doFloatExpand()
        }
    }

    override fun onInjectPageModel(pageModel: IChannelModel) {
        this.pageChannelModel = pageModel
    }

    /**
     * The header is styled as empty unless the request succeeded and carried basic info; in debug
     * builds a toast also reports that case.
     */
    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        val tagHeaderData = data as? TagHeaderModel
        val hasData = success && tagHeaderData?.data?.basic != null
        TagPageHeaderStyler.applyHeaderStyle(this, !hasData)
        // Data is still applied whenever the model has a data body, even if success is false.
        tagHeaderData?.data?.let {
            setData(it)
        }
        if (!hasData && AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showWithDuration("Header数据获取失败！", Toast.LENGTH_SHORT)
        }
    }

    override fun onScrollPercentChange(percent: Int, offset: Float) {
        headerNewsList.onScrollPercentChange(percent, offset)
        // The background's vertical translation follows the scroll percent value directly, in
        // pixels.
        ViewUtils.setTranslationYValue(headerBg, percent.toFloat())
        headerBg.requestLayout()
    }

    override fun resetView(leftFloatTop: Int) {

    }

    override fun getCollapsePercent(): Float {
        return 0f
    }

    override fun getHeaderBg(): AsyncImageView? {
        return headerBg
    }

    override val view: View
        get() = this

    /**
     * Gives each created holder low-priority primary and secondary behaviors.
     */
    class ListItemBehaviorInstaller : NewsListWidget.DataHolderHandler {
        override fun onItemCreated(holder: ListItemHolder) {
            holder.behavior = LowPriorityBehavior()
            holder.secondaryBehavior = LowPriorityBehavior()
        }
    }
}
