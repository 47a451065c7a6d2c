/*
 * Draws a page header with back, title, subscribe and share controls, and keeps the share fields
 * of the page's detail item in step with the selected tab. setPageModel clones the detail item and
 * wires the share click. onMainListDataUpdate then loads a share doc per channel key and the
 * gradient backgrounds. onTabSelect and Update24HourShareData events copy the matching share doc
 * into that cloned item. While attached, the bar listens for write-back and share-update events,
 * and scroll progress switches the title and background at 95%.
 */
package com.tencent.news.hot.view

import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnchannel.api.getDetailItem
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.news.base.QuitUtils
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.event.Update24HourShareData
import com.tencent.news.hot.model.createGradientDrawable
import com.tencent.news.hot.model.createNightGradientDrawable
import com.tencent.news.hot.model.Read24HoursResponse
import com.tencent.news.hot.service.HotSpotWriteBackUtil
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.ShareDoc
import com.tencent.news.model.pojo.read24hours.HotSpot24HourInfo
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.read24hours.view.HotspotSubscribeView
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utilshelper.SubscriptionHelper

class Read24HoursTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), PageView, PageDataListener {
    /**
     * Child views are looked up lazily, so none may be read before init inflates the layout.
     */
    private val mainContainer: View by lazy { findChildView(ResIds.mainContainer, this) }
    private val backIcon: IconFontView by lazy { findChildView(ResIds.backIcon, this) }
    private val titleText: TextView by lazy { findChildView(ResIds.titleText, this) }
    private val subscribeView: HotspotSubscribeView by lazy { findChildView(HotViewIds.subscribeView, this) }
    private val shareIcon: IconFontView by lazy { findChildView(HotViewIds.shareIcon, this) }
    /**
     * Each event stream has its own holder so both can be cleared separately on detach.
     */
    private val updateShareInfoSubscription by lazy { SubscriptionHelper() }
    private val subscribeSubscription by lazy { SubscriptionHelper() }

    /**
     * Highest text-size level the bar follows; above it, title and subscribe texts use the scale
     * of level 2.
     */
    private val MAX_SIZE_LEVEL = 3
    /**
     * Null until the first scroll callback, so that first call always applies one of the two
     * states.
     */
    private var collapsedStatus: Boolean? = null
    private var pageModel: IChannelModel? = null
    /**
     * Channel key of the selected tab; only share updates for this key reach the item at once.
     */
    private var childChannelTab: String? = null
    /**
     * Result of clone() on the detail item; share fields are written into it, and it is what the
     * share dialog receives.
     */
    private var childPageItem: Item? = null
    private var bgDayDrawable: GradientDrawable? = null
    private var bgNightDrawable: GradientDrawable? = null
    /**
     * Share doc per channel key, with null allowed as a key; each response that carries a map
     * replaces it.
     */
    private var channelToShareDoc: MutableMap<String?, ShareDoc.Info> = mutableMapOf()
    /**
     * Key of the first tab in the latest response, used as the fallback when the selected tab has
     * no share doc.
     */
    private var hotSpot24HourChannelTabId: String? = null

    init {
        // Inflates and attaches the layout first, because the lazy view lookups below depend on
        // it.
        inflateFromGroup(HotLayoutIds.read24HoursTitleBar, this, true)
        backIcon.setOnClickListener {
            QuitUtils.quitActivity2(context)
        }
        ImmersiveHelper.applyPaddingOnce(mainContainer, context, 3)
        // Keeps params already set by a parent but forces full width and wrap height; creates
        // RelativeLayout params when there are none yet.
        layoutParams = (layoutParams ?: RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
        }
    }

    // 字号超过上限时，标题和订阅按钮按上限以下一级显示
    private fun adaptDensityNoScale() {
        // Posted so it runs later on the UI thread; it returns early if either view is no longer
        // attached by then.
        titleText.post {
            if (!titleText.isAttachedToWindow || !subscribeView.isAttachedToWindow) {
                return@post
            }
            // Example: at level 5, the three texts are first scaled with level 2's scale;
            // applyTextSizeLevel is then called with the cap of 3 at every level.
            if (TextSizeHelper.getTextSizeLevel() > MAX_SIZE_LEVEL) {
                titleText.scaleTextSize(TextSizeHelper.getTextScale(MAX_SIZE_LEVEL - 1))
                subscribeView.textView.scaleTextSize(TextSizeHelper.getTextScale(MAX_SIZE_LEVEL - 1))
                subscribeView.iconView.scaleTextSize(TextSizeHelper.getTextScale(MAX_SIZE_LEVEL - 1))
            }
            TextSizeHelper.applyTextSizeLevel(titleText, MAX_SIZE_LEVEL)
            TextSizeHelper.applyTextSizeLevel(subscribeView.textView, MAX_SIZE_LEVEL)
            TextSizeHelper.applyTextSizeLevel(subscribeView.iconView, MAX_SIZE_LEVEL)
        }
    }

    /**
     * Only wires the click; the item and channel id are read when the user taps, so share docs
     * written into childPageItem later are still used.
     */
    private fun setShareData() {
        shareIcon.setOnClickListener {
            (context as? ShareDialogHolder)?.shareDialog?.run {
                showShare(null, null, childPageItem, "", pageModel.getDetailChannelId())
                showWithParams(this@Read24HoursTitleBar.context, 102, shareIcon, null, 1016)
                // The same thumb array is passed as both hidden and excluded options.
                ShareThumbUtils.buildThumbArray(childPageItem, null).run {
                    setHiddenOptions(this)
                    setExcludedOptions(this)
                }
                setPageArea("titleBar")
            }
        }
    }

    /**
     * Example: tab "b" has no entry and the first tab is "a", so a's doc is applied; if neither
     * has one, the item keeps its current share fields.
     */
    private fun setShareDocForId(id: String?) {
        val shareInfo = channelToShareDoc[id]
        if (shareInfo != null) {
            setShareData(shareInfo)
        } else {
            channelToShareDoc[hotSpot24HourChannelTabId]?.let(::setShareData)
        }
    }

    /**
     * The doc is stored even when it belongs to another tab, so a later tab switch can use it.
     */
    private fun updateShareInfo(channelId: String?, shareInfo: ShareDoc.Info) {
        channelToShareDoc[channelId] = shareInfo
        // 更新选中状态下的分享数据
        childChannelTab?.takeIf {
            // Exact match, so the current tab only takes updates for its own key. A null channelId
            // never matches a non-empty tab.
            !StringUtil.isEmpty(it) && it == channelId
        }?.let {
            setShareData(shareInfo)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes the subscribe control only for write-back events that HotSpotWriteBackUtil
        // identifies as hot-spot ones.
        subscribeSubscription.subscribe(ListWriteBackEvent::class.java) {
            if (HotSpotWriteBackUtil.isHotSpotWriteBack(it)) {
                subscribeView.updateState()
            }
        }
        updateShareInfoSubscription.subscribe(Update24HourShareData::class.java) {
            updateShareInfo(it.channelId, it.shareDoc)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onAttachedToWindow subscribes again, so a bar that is reattached resumes listening.
        subscribeSubscription.clearSubscription()
        updateShareInfoSubscription.clearSubscription()
    }

    override fun onMainListDataUpdate(dataChanged: Boolean, data: Any?) {
        super<PageDataListener>.onMainListDataUpdate(dataChanged, data)
        // Gradients come from the ItemsByLoadMore form of data; for other data both drawables are
        // rebuilt from a null info.
        val hotSpot24HourInfo: HotSpot24HourInfo? = (data as? ItemsByLoadMore)?.hotSpot24HourInfo
        bgDayDrawable = createGradientDrawable(hotSpot24HourInfo)
        bgNightDrawable = createNightGradientDrawable(hotSpot24HourInfo)
        val read24HoursResponse = (data as? Read24HoursResponse)
        // A response with a map replaces the table with a HashMap copy; otherwise the previous
        // table is kept.
        channelToShareDoc = read24HoursResponse?.getChannelIdToShareDoc()?.let { HashMap<String?, ShareDoc.Info>(it) } ?: channelToShareDoc
        // With no share docs the icon is hidden, and text-size adaptation and the first-tab
        // fallback are skipped too.
        if (channelToShareDoc.isEmpty()) {
            ViewUtils.setVisibleOrGone(shareIcon, false)
        } else {
            ViewUtils.setVisibleOrGone(shareIcon, true)
            adaptDensityNoScale()
            // Above the text-size cap the share icon gets extra left padding.
            if (TextSizeHelper.getTextSizeLevel() > MAX_SIZE_LEVEL) {
                ViewUtils.setPaddingRect(shareIcon, DimenUtils.getDimen(ResourceIds.shareIconPaddingLeft), 0, 0, 0)
            }
            // The first tab's key becomes the fallback and its doc is applied now; a later
            // onTabSelect can override it.
            hotSpot24HourChannelTabId = read24HoursResponse?.tabList?.firstOrNull()?.channelKey
            setShareDocForId(hotSpot24HourChannelTabId)
        }
    }

    override fun onScrollPercentChange(scrollDistance: Int, percent: Float) {
        // Collapsed from 95% on; work is done only when the state flips, so 0.94 then 0.96
        // switches once and repeated 0.97 does nothing.
        val collapsed = percent >= 0.95f
        if(collapsed != collapsedStatus) {
            if (collapsed) {
                titleText?.takeIf { it.visibility != VISIBLE }?.run { visibility = VISIBLE }
                // 标题栏收起：显示标题，背景使用日夜间渐变
                SkinHelper.setViewDrawable(this, object : SkinHelper.DrawableProvider {
                    // The provider reads the fields each time it is asked, so it returns the
                    // gradients from the latest data update.
                    override fun getDayDrawable(): Drawable? = bgDayDrawable
                    override fun getNightDrawable(): Drawable? = bgNightDrawable
                })
            } else {
                titleText?.takeIf { it.visibility != GONE }?.run { visibility = GONE }
                // 未收起：隐藏标题，背景置空
                SkinHelper.setViewDrawable(this, NullSkinDrawableProvider())
            }
            collapsedStatus = collapsed
        }
    }

    /**
     * A null model gives a null key, which then looks up the null entry before the first-tab
     * fallback.
     */
    fun onTabSelect(newTabId: IChannelModel?) {
        childChannelTab = newTabId?.channelKey
        setShareDocForId(newTabId?.channelKey)
    }

    /**
     * Should run before share docs arrive: until it sets childPageItem, setShareData(shareInfo)
     * has no item and writes nothing.
     */
    fun setPageModel(model: IChannelModel) {
        pageModel = model
        childPageItem = model.getDetailItem()?.clone()
        setShareData()
        // Only the channel "news_news_top" gets Read24HoursChannelStyle; a null newsChannel fails
        // the == true check.
        if (model.newsChannel?.equals("news_news_top") == true) {
            subscribeView.applyConfig(Read24HoursChannelStyle())
        }
        // A missing or empty title leaves the layout's text unchanged.
        childPageItem?.title?.takeIf { it.isNotEmpty() }?.let { ViewUtils.setTextValue(titleText, it) }
    }

    /**
     * shareUrl is written into both shareUrl and url of the item.
     */
    private fun setShareData(shareInfo: ShareDoc.Info) {
        childPageItem?.run {
            this.shareTitle = shareInfo.shareTitle
            this.shareContent = shareInfo.shareContent
            this.shareUrl = shareInfo.shareUrl
            this.shareImg = shareInfo.shareImg
            this.url = shareInfo.shareUrl
        }
    }

    /**
     * The bar itself is the page view.
     */
    override val view: View
        get() = this
}
