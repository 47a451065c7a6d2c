/*
 * Builds the header of a tag page as a FrameLayout that inflates its layout and fills the child
 * views from the tag header data: background image, related-tag and event bar, discussion
 * entrance, sports team block, description, title widget and a video area run by
 * ThingHeaderVideoLogic. Data arrives through onPageDataUpdate, which styles the header by outcome
 * and then calls setHeaderData once both the header data and the TagPageDataHolder exist. Scroll
 * progress from the page container drives the top mask alpha, the mask background and the video
 * logic. Show, hide, detach and destroy callbacks pass on to the video logic, the header list's
 * channel attachment and the team presenter's event subscription. The channel model must be
 * injected before data arrives, because the channel string and the page model lookup both read it.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import androidx.core.content.res.ResourcesCompat
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.isTrue
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.enableDiscussEntrance
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.discuss.view.DiscussEntranceView
import com.tencent.news.tag.biz.hometeam.controller.TagHomeTeamPresenter
import com.tencent.news.tag.biz.hometeam.view.TagHomeTeamView
import com.tencent.news.tag.biz.thing.controller.ThingHeaderVideoLogic
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.view.tagbar.TagBarView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import kotlin.math.min

open class TagHeaderView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), PageContainer, PageDataListener, PageInjectable, TransmitLifecycleProvider {

    /**
     * Set by onInjectPageModel or setPageChannelModel. It supplies the channel passed to the tag
     * bar, discussion entrance, video logic and header list, and it is the key for looking up the
     * TagPageDataHolder.
     */
    private var pageChannelModel: IChannelModel? = null
    /**
     * setHeaderData assigns this before calling shouldShowDiscussEntrance, because that check
     * reads is724 from it.
     */
    private var tagInfo: TagInfoItem? = null

    /**
     * These delegates look views up on first use, which comes after init has inflated the layout.
     */
    private val descDividerDelegate = lazy { findViewById<View>(TagViewIds.desc_divider) }
    /**
     * Captures descLayout when first accessed, in setHeaderData or onPageDestroyView. A
     * setDescLayout call made before that point changes the view the widget receives.
     */
    private val titleHeaderWidgetDelegate = lazy { TagFocusViewHolder(findViewById<ViewStub>(TagViewIds.title_header_stub), descLayout) }
    private val maskViewDelegate = lazy { findViewById<View>(TagViewIds.mask_view) }
    private val bottomLayoutDelegate = lazy { findViewById<View>(ResIds.bottomLayout) }
    private val hangingLayoutDelegate = lazy { findViewById<View>(ResIds.hangingLayout) }
    private val headerListDelegate = lazy { findViewById<NewsListWidget>(TagViewIds.header_list) }
    private val uiLogicDelegate = lazy { TagHeaderPresenter(this) }
    /**
     * Property initializers run in declaration order, so the video logic is built with this view
     * before the init block inflates the layout.
     */
    private val videoLogic = ThingHeaderVideoLogic(this)

    private var discussEntranceView: DiscussEntranceView? = null
    private val tagEvent: TagBarView
    private val tagEventContainer: ViewGroup
    private var tagHomeTeamView: TagHomeTeamView? = null /* 体育球队组件 */

    private var tagHomeTeamPresenter: TagHomeTeamPresenter? = null /* 体育球队Presenter */

    private val headerBg: AsyncImageView
    private var debugInfo: TextView? = null
    private var line: View? = null
    private var descLayout: View? = null
    private var descText: TextView? = null
    private var headerMask: View? = null
    private var bottomMask: View? = null

    /* 滑动渐变遮罩 */
    private val maskTop: ImageView
    private var channelBar: ChannelBar? = null
    /**
     * Set by setHeaderData from videoLogic.setItem, or by setHasVideo. hasVideo() asks the video
     * logic directly instead of reading this flag.
     */
    private var hasVideo = false
    /**
     * Only one scroll listener is kept; each addPercentListener call replaces the previous one.
     */
    private var listener: ((Int, Float) -> Unit)? = null

    /**
     * Last percent from onScrollPercentChange; it stays 0 until the first scroll event.
     */
    private var collapsePercent = 0f

    private var collapseScroll = 0

    /**
     * Adds nothing to DefaultChannelBarConfig. An instance is set on the channel bar in init.
     */
    class ChannelBarConfig: DefaultChannelBarConfig()

    /**
     * getLayoutId is open and is called here, during construction, so a subclass override runs
     * before the subclass's own fields are initialized.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        discussEntranceView = findViewById(TagViewIds.discuss_entrance)
        tagEvent = findViewById(ResIds.eventBar)
        tagEventContainer = findViewById(TagViewIds.tag_event_container)
        tagHomeTeamView = findViewById(TagViewIds.tag_home_team)
        tagHomeTeamPresenter = TagHomeTeamPresenter(tagHomeTeamView)
        headerBg = findViewById(ResIds.header_bg)
        debugInfo = findViewById(ResIds.debugInfo)
        line = findViewById(ResIds.line)
        descLayout = findViewById(ResIds.desc_layout)
        descText = findViewById(ResIds.desc_txt)
        if (!AppUtil.isDebugMode()) {
            debugInfo?.visibility = View.GONE
        }
        headerMask = findViewById(ResIds.header_mask)
        bottomMask = findViewById(ResIds.bottom_mask)
        maskTop = findViewById(ResIds.mask_top)
        /**
         * The top mask starts fully transparent, and scrolling raises its alpha.
         */
        maskTop?.alpha = 0f
        SkinHelper.setViewBackgroundRes(maskTop, AttrRes2.bg_page)
        channelBar = findViewById(ResIds.channel_bar)
        channelBar?.setChannelBarConfig(ChannelBarConfig())
        SkinHelper.setViewBackgroundRes(this, AttrRes2.bg_page)
    }

    private val bottomLayout get() = bottomLayoutDelegate.value

    private val headerList get() = headerListDelegate.value

    private val titleHeaderWidget get() = titleHeaderWidgetDelegate.value

    /**
     * Intentionally does nothing, so expand views are neither added nor cleared here.
     */
    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) = Unit

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) = super.addExpandView(view, params)

    override fun addPercentListener(listener: (Int, Float) -> Unit) {
        this.listener = listener
    }

    /**
     * Applies the status-bar-based top margin to the divider line only.
     */
    override fun adaptView() = adaptView(line)

    override fun applyPageSkin(res: PageSkinRes) = super.applyPageSkin(res)

    /**
     * 切换顶部样式
     */
    fun changeHeaderMode(isOnTop: Boolean) {
        //改变mask层的样式
        if (isOnTop) {
            SkinHelper.setViewBackgroundRes(getMaskView(), AttrRes2.bg_page)
        } else {
            SkinHelper.setViewBackgroundRes(getMaskView(), AttrRes2.bg_header_mask)
        }
        // The presenter receives the same on-top flag, so the bottom color changes with the mask
        // background.
        getUiLogic().updateBottomColor(isOnTop)
    }

    /**
     * 可以屏蔽底部灰线
     */
    override fun forbidBottomDivider(forbidden: Boolean) = super.forbidBottomDivider(forbidden)

    fun getBottomView(): View? = bottomLayout

    override fun getCollapsePercent() = collapsePercent

    fun getDebugInfo() = debugInfo

    fun getDescDivider(): View = descDividerDelegate.value

    fun getDescLayout() = descLayout

    fun getDescText() = descText

    fun getDiscussEntranceView() = discussEntranceView

    fun getGradientMaskView() = headerMask

    override val hangingHeight: Int
        get() = (getVideoHangingView()?.height ?: 0) + (getHangingLayout()?.height ?: super.hangingHeight)

    fun getHangingLayout() = hangingLayoutDelegate.value

    override val hangingView: View?
        get() = getVideoHangingView()

    fun getHasVideo() = hasVideo

    override fun getHeaderBg() = headerBg

    override val headerOffset: Int
        get() = super.headerOffset

    /**
     * 一般用其子类返回对应的Layout
     */
    open fun getLayoutId() = TagResourceIdsA.tag_header_layout

    fun getLine() = line

    @VisibleForTesting
    fun getMaskView(): View = maskViewDelegate.value

    fun getPageChannelModel() = pageChannelModel

    fun getScrollCollapse() = collapseScroll

    /**
     * 标签+事件
     */
    fun getTagEvent() = tagEvent

    /**
     * Returns the same TagBarView as getTagEvent.
     */
    fun getTagEventBar() = tagEvent

    fun getTagEventBarContainer() = tagEventContainer

    /**
     * Returns the same container as getTagEventBarContainer.
     */
    fun getTagEventContainer() = tagEventContainer

    fun getTagInfo() = tagInfo

    override val transmitLifecycleObservers: List<Any?>?
        get() = listOf(headerList)

    fun getUiLogic(): TagHeaderPresenter = uiLogicDelegate.value

    /**
     * Null unless the video logic has a hanging view and that view is currently VISIBLE.
     */
    fun getVideoHangingView() = videoLogic.hangingView?.takeIf { it.visibility == View.VISIBLE }

    override val view: View
        get() = this

    override val viewFrom: String?
        get() = super.viewFrom

    /**
     * True only when a visible video hanging view exists and its height is nonzero.
     */
    override fun hangWithoutTopNavBar() = getVideoHangingView() != null && (getVideoHangingView()?.height ?: 0) != 0

    fun hasVideo() = videoLogic.isVideoShown()

    override fun setHeaderStatus(status: HeaderStatus) = super.setHeaderStatus(status)

    override fun onAllDataReady(data: Any?, headerData: Any?) = super.onAllDataReady(data, headerData)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onPageDestroyView also calls release, so the video logic can be released twice.
        videoLogic.release()
    }

    override fun onExpandCatalogue() = super.onExpandCatalogue()

    /**
     * Reverses onShow: dispatches hide, pauses video, then detaches the header list from the
     * channel.
     */
    override fun onHide() {
        PageLifecycleHelper.dispatchHide(this)
        videoLogic.pause()
        ListAttachListener.detachChannel(headerList, pageChannelModel?.newsChannel)
    }

    override fun onInjectPageContext(context: PageContext2) = super.onInjectPageContext(context)

    override fun onInjectPageModel(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
    }

    override fun onMainListDataUpdate(success: Boolean, data: Any?) = super.onMainListDataUpdate(success, data)

    /**
     * Overrides must call super so the team presenter subscribes; onPageDestroyView unsubscribes
     * it.
     */
    @CallSuper
    override fun onPageCreateView() {
        tagHomeTeamPresenter?.subscribeEvents()
    }

    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        val headerModel = data as? TagHeaderModel
        val headerData = headerModel?.data
        val tagPageModel = ChannelPageHelper.getPageModel(pageChannelModel, TagPageDataHolder::class.java)
        // Success needs both the success flag and a non-null basic block. Example: success true
        // with basic null styles the header as failed; setHeaderData is still called when the data
        // and page model exist, but it returns at once.
        val isSuccess = success && headerData?.basic != null
        TagPageHeaderStyler.applyHeaderStyle(this, !isSuccess)

        if (headerData != null && tagPageModel != null) {
            setHeaderData(headerData, tagPageModel, "tag")
        }
        // The failure toast appears only in debug builds.
        if (!isSuccess && AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showWithDuration("Header数据获取失败！", 0)
        }
    }

    @CallSuper
    override fun onPageDestroyView() {
        tagHomeTeamPresenter?.unsubscribeEvents()
        videoLogic.release()
        titleHeaderWidget.release()
    }

    override fun onScrollPercentChange(collapseAmount: Int, collapsePercent: Float) {
        // The listener gets the raw values before this view updates its own state.
        listener?.invoke(collapseAmount, collapsePercent)
        // Alpha is capped at 0.9. Example: 0.5 gives alpha 0.5 with the bg_header_mask background;
        // 0.97 gives alpha 0.9 and switches to bg_page, since 0.97 is at least 0.95.
        maskTop?.alpha = min(collapsePercent, 0.9f)
        changeHeaderMode(collapsePercent >= 0.95f)
        this.collapsePercent = collapsePercent
        collapseScroll = collapseAmount
        videoLogic.onScroll(collapseAmount, collapsePercent)
    }

    override fun onScrollToSection(sectionName: String) = super.onScrollToSection(sectionName)

    override fun onScrollToSubTab() = super.onScrollToSubTab()

    override fun onShow() {
        PageLifecycleHelper.dispatchShow(this)
        videoLogic.resume()
        ListAttachListener.attachChannel(headerList, pageChannelModel?.newsChannel)
    }

    override fun onStartFetchMainListData(loadType: Int) = super.onStartFetchMainListData(loadType)

    override fun onStartFetchPageData() = super.onStartFetchPageData()

    override fun onStructPageDataUpdate(success: Boolean, data: Any?) = super.onStructPageDataUpdate(success, data)

    override fun onSubListDataUpdate(success: Boolean, isEnd: Boolean, data: List<Item>, pageInfo: Any?, loadType: Int) {
        super.onSubListDataUpdate(success, isEnd, data, pageInfo, loadType)
        // Load type 1 is skipped. For other successful loads, only items whose contextInfo has
        // moveToHeader are copied into the header list.
        if (success && loadType != 1) {
            headerList.setData(getNewsChannel(), data.filter { it.contextInfo.moveToHeader })
        }
    }

    override fun onTabDataReady(channels: List<IChannelModel>, channelId: String, success: Boolean) = super.onTabDataReady(channels, channelId, success)

    /**
     * The key event result comes straight from the video logic.
     */
    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?) = videoLogic.onKeyDown(keyCode, event)

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?) = videoLogic.onKeyUp(keyCode, event)

    override fun resetView(px: Int) {
        val value = line ?: return
        // px is used as a dimension resource id. The line's top margin becomes that size alone,
        // without the status bar height that adaptView adds.
        adaptViewInner(value, context.resources.getDimensionPixelSize(px))
    }

    fun setDebugInfo(debugInfo: TextView?) {
        this.debugInfo = debugInfo
    }

    open fun setDescData(desc: String?) {
        // A null or empty description hides the whole layout and leaves the old text in place.
        if (TextUtils.isEmpty(desc)) {
            descLayout?.visibility = View.GONE
        } else {
            descLayout?.visibility = View.VISIBLE
            descText?.text = desc
        }
    }

    fun setDescLayout(descLayout: View?) {
        this.descLayout = descLayout
    }

    fun setDescText(descText: TextView?) {
        this.descText = descText
    }

    fun setDiscussEntranceView(discussEntranceView: DiscussEntranceView?) {
        this.discussEntranceView = discussEntranceView
    }

    fun setHasVideo(hasVideo: Boolean) {
        this.hasVideo = hasVideo
    }

    open fun setHeaderData(headerData: TagHeaderModel.TagHeaderData, tagPageModel: TagPageDataHolder, page: String) {
        // With no basic block the method returns before changing any view or tagInfo.
        val basic = headerData.basic ?: return
        tagInfo = basic
        getUiLogic().bindTagInfo(tagInfo)
        // Only loads the background image, or the placeholder when the URL is missing.
        getThemeColor(headerData.basic.bg_image)
        // Only the first related event goes to the tag bar; an empty or null list gives null.
        val eventInfo = headerData.relate_eventinfos?.takeIf { it.size > 0 }?.get(0)
        setTagBarViewData(headerData.relate_taginfos, eventInfo?.basic)     // 设置标签+事件
        // The entrance shows only when the remote switch, is724 on the new tagInfo and
        // enableDiscussEntrance all hold; otherwise it is hidden.
        if(shouldShowDiscussEntrance() && headerData.basic.enableDiscussEntrance()) {
            discussEntranceView?.setItemData(
                tagPageModel.getDetailItem(), page,
                getNewsChannel(), headerData.relate_taginfos, headerData.relate_eventinfos
            )
            discussEntranceView?.visibility = View.VISIBLE
        } else {
            discussEntranceView?.visibility = View.GONE
        }
        if (AppUtil.isDebugMode()) {
            // The tag id is shown only in debug builds.
            debugInfo?.text = "id : " + headerData.basic.id
        }
        // 获取Video
        val videoInfo = TagHeaderUtils.getHeaderItem(headerData)
        // The flag comes from whether the video logic accepted the item, and it drives both the
        // layout rule below and the title widget binding.
        hasVideo = videoLogic.setItem(videoInfo, 0, getNewsChannel())
        // 动态设置bottomLayout位置
        val bottomLayoutView = bottomLayout
        // The cast requires bottomLayout to sit in a RelativeLayout. The rule places it below the
        // video area when there is video, and otherwise below the header info area.
        val layoutParams = bottomLayoutView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.BELOW, if (hasVideo) ResIds.video_area else TagViewIds.header_info_area)
        bottomLayoutView.layoutParams = layoutParams
        // 设置球队赛程榜单组件
        tagHomeTeamPresenter?.apply {
            setDataHolder(tagPageModel)
            // The presenter decides team block visibility from the vertical and the related sport
            // teams; adaptTagContainerView reads that visibility next.
            updateVisibility(headerData.vertical, headerData.relate_sportteams)
        }

        // Must run after the tag bar and team visibility are set, because it picks the view to
        // offset from them.
        adaptTagContainerView()

        // 话题简介
        setDescData(headerData.basic?.homepage_info?.lead)

        // This is usually the first access, so the title widget is created here with the current
        // descLayout.
        titleHeaderWidget.bindData(headerData, pageChannelModel, hasVideo)
    }

    fun setLine(line: View?) {
        this.line = line
    }

    fun setPageChannelModel(pageChannelModel: IChannelModel?) {
        this.pageChannelModel = pageChannelModel
    }

    override fun setStatusBar(bar: View) {
        super.setStatusBar(bar)
        // The status bar also serves as the video logic's hanging view.
        videoLogic.setHangingView(bar)
    }

    fun setTagInfo(tagInfo: TagInfoItem?) {
        this.tagInfo = tagInfo
    }

    override fun setTitleBar(bar: PageView) {
        super.setTitleBar(bar)
        // The title bar becomes the host page for the video logic.
        videoLogic.setPageHost(bar)
    }

    /**
     * Only one block gets the status bar offset, in the priority order noted below. bottomMask
     * shares that offset only in the first two cases; otherwise the line gets it.
     */
    private fun adaptTagContainerView() {
        // 事件 > 球队 > other
        if (tagEventContainer.visibility == View.VISIBLE) {
            adaptView(tagEventContainer)
            adaptView(bottomMask)
        } else if (tagHomeTeamView != null && tagHomeTeamView?.visibility == View.VISIBLE) {
            adaptView(tagHomeTeamView)
            adaptView(bottomMask)
        } else {
            adaptView(line)
        }
    }

    /**
     * 调整上边距
     */
    private fun adaptView(view: View?) {
        if (view == null) return
        // Top margin equals status bar height plus the header_top_margin dimension. Example: a
        // 72px status bar and a 30px margin give 102.
        adaptViewInner(view, ImmersiveHelper.statusBarHeight + context.resources.getDimensionPixelSize(ResourceIds.header_top_margin))
    }

    /**
     * 调整内部View上边距
     */
    private fun adaptViewInner(view: View?, topMargin: Int) {
        view ?: return
        // The view's parent must use RelativeLayout.LayoutParams, or this cast throws.
        val lp = view.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = topMargin
        view.layoutParams = lp
    }

    /**
     * Null stays null and an empty list yields an empty list; otherwise each entry is mapped to
     * its basic item in order.
     */
    private fun convertToTagList(list: List<RelateTagInfo>?): List<TagInfoItem>? {
        if (list == null) return null
        val tagList = arrayListOf<TagInfoItem>()
        for (tag in list) {
            tagList.add(tag.basic)
        }
        return tagList
    }

    private fun getNewsChannel(): String {
        return StringUtil.nullToEmpty(pageChannelModel?.newsChannel)
    }

    private fun getThemeColor(imgUrl: String?) {
        // Without a URL only the placeholder drawable is set; with one, the image loads as
        // LARGE_IMAGE. Both cases use FIT_X_CROP_Y.
        if (imgUrl.isNullOrEmpty()) {
            headerBg.hierarchy.setPlaceholderImage(
                ResourcesCompat.getDrawable(resources, TagMiscIds.headerBgPlaceholder, null),
                ScalingUtils.ScaleType.FIT_X_CROP_Y
            )
        } else {
            headerBg.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y)
            headerBg.setUrl(imgUrl, null, false, ImageType.LARGE_IMAGE, null, null)
        }
    }

    private fun isTagDataInvalid(tags: List<RelateTagInfo>?, event: HotEvent?): Boolean {
        // Invalid only when tags are null or empty and no event exists; either one alone is enough
        // to show the bar.
        return (tags.isNullOrEmpty() && event == null)
    }

    private fun setTagBarViewData(tags: List<RelateTagInfo>?, event: HotEvent?) {
        if (isTagDataInvalid(tags, event)) {
            setTagBarViewVisibility(View.GONE)
        } else {
            tagEvent.bindData(convertToTagList(tags), event, getNewsChannel(), null, true)
            setTagBarViewVisibility(View.VISIBLE)
        }
    }

    /**
     * The bar, its container and the bottom mask always share one visibility, which
     * adaptTagContainerView checks through the container.
     */
    private fun setTagBarViewVisibility(visibility: Int) {
        tagEvent.visibility = visibility
        tagEventContainer.visibility = visibility
        bottomMask?.visibility = visibility
    }

    private fun shouldShowDiscussEntrance(): Boolean {
        // Requires both the publish button remote switch and is724 on the current tagInfo.
        return RemoteConfigValues.isPublishButtonEnabled() && tagInfo?.is724().isTrue()
    }
}
