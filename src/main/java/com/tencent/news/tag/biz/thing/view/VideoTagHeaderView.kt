/*
 * Video tag page header: it inflates its layout once, pushes the header content below the status
 * bar, and fills the background, icon, name, description and a bar of related tags and events from
 * page data. The page framework hands it a channel model through onInjectPageModel, which supplies
 * the channel string for the tag bar. Header content arrives through onPageDataUpdate as a
 * TagHeaderModel. Scroll progress comes in through onScrollPercentChange, which forwards it to one
 * registered listener and keeps the ratio for getCollapsePercent. Several container callbacks are
 * left empty.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.view.tagbar.TagBarView
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.AppUtil

class VideoTagHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PageContainer, PageDataListener, PageInjectable {

    private val headerBg: AsyncImageView

    private val tagEvent: TagBarView

    private val tagEventContainer: ViewGroup

    private val headerViewLayout: ViewGroup

    private val tagIcon: AsyncImageView

    private val tagName: TextView

    val tagDesc: TextView

    /**
     * Looked up lazily, on the first read of hangingView, not during init.
     */
    private val hangingLayout by lazy { findViewById<View>(ResIds.hangingLayoutId) }

    /**
     * Only one listener is held; a later addPercentListener call replaces the earlier one.
     */
    private var listener: ((Int, Float) -> Unit)? = null

    /**
     * Last scroll ratio received; 0 until the first onScrollPercentChange call.
     */
    private var collapsePercent = 0f

    override fun getCollapsePercent(): Float = collapsePercent

    private var tagInfo: TagInfoItem? = null
    private var pageChannelModel: IChannelModel? = null

    init {
        LayoutInflater.from(context).inflate(TagLayoutIds.videoTagHeaderLayout, this)
        headerBg = findViewById(ResIds.headerBgId)
        tagEvent = findViewById(ResIds.tagEventId)
        tagEventContainer = findViewById(TagViewIds.tagEventContainerId)
        headerViewLayout = findViewById(TagViewIds.headerViewLayoutId)
        tagIcon = findViewById(ResIds.tagIconId)
        tagName = findViewById(ResIds.tagNameId)
        tagDesc = findViewById(ResIds.tagDescId)
        // Top margin is status bar height plus the header top margin dimension; it is applied
        // again after each data bind in setHeaderData.
        adaptView(headerViewLayout)
    }

    /**
     * The framework's no-argument hook does nothing; margin handling lives in the private overload
     * below.
     */
    override fun adaptView() {}

    private fun adaptView(view: View?) {
        if (view == null) return
        adaptViewInner(view, ImmersiveHelper.statusBarHeight + context.resources.getDimensionPixelSize(
            ResourceIds.tagHeaderTopMargin))
    }

    private fun adaptViewInner(view: View, topMargin: Int) {
        ViewUtils.setMarginTop(view, topMargin)
    }

    override fun resetView(orientation: Int) {
    }

    override fun addPercentListener(listener: (Int, Float) -> Unit) {
        this.listener = listener
    }

    override fun onScrollPercentChange(percent: Int, ratio: Float) {
        // The listener runs before collapsePercent is updated, so a listener that reads
        // getCollapsePercent sees the previous ratio.
        listener?.invoke(percent, ratio)
        collapsePercent = ratio
    }

    override fun onInjectPageModel(channelModel: IChannelModel) {
        pageChannelModel = channelModel
    }

    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        val tagHeaderModel = data as? TagHeaderModel
        val headerData = tagHeaderModel?.data
        val isDataValid = success && headerData?.basic != null
        // Header data is bound whenever it is present, even if success is false; setHeaderData
        // itself skips everything when basic is null.
        headerData?.let { setHeaderData(it) }
        // The failure toast appears only in debug builds, when the request failed or basic is
        // missing.
        if (!isDataValid && AppUtil.isDebugMode()) {
            ToastHelper.getInstance().showWithDuration("Header数据获取失败！", 0)
        }
    }

    private fun setHeaderData(headerData: TagHeaderModel.TagHeaderData) {
        val basic = headerData.basic ?: return
        tagInfo = basic
        val relateEventInfos = headerData.relate_eventinfos
        var event: HotEvent? = null
        // Only the first related event is used; if that entry or its basic is null, event stays
        // null and only the tags can show the bar.
        if (relateEventInfos != null && relateEventInfos.size > 0) {
            val eventInfoItem = headerData.relate_eventinfos[0]
            event = eventInfoItem?.basic
        }
        val bgUrl = headerData.basic.bg_image
        // Sets only the background image: an empty URL gets the placeholder drawable with
        // FIT_X_CROP_Y scaling, otherwise the URL loads as a small image.
        getThemeColor(bgUrl)
        showTagIconImage(tagInfo)
        showTagName(tagInfo)
        showTagDesc(tagInfo)
        setTagBarViewData(headerData.relate_taginfos, event)
        adaptView(headerViewLayout)
    }

    private fun getThemeColor(bgUrl: String?) {
        if (bgUrl.isNullOrEmpty()) {
            val resource = ResourcesCompat.getDrawable(resources, TagMiscIds.tagPlaceholder, null)
            headerBg.hierarchy.setPlaceholderImage(resource, ScalingUtils.ScaleType.FIT_X_CROP_Y)
        } else {
            headerBg.setUrl(bgUrl, ImageType.SMALL_IMAGE, null)
        }
    }

    /**
     * header关联标签与事件
     */
    private fun setTagBarViewData(relateTagslist: List<RelateTagInfo>?, event: HotEvent?) {
        // The bar is hidden only when there are no tags and no event; for example, an empty tag
        // list with a non-null event still shows it.
        if (isTagDataInvalid(relateTagslist, event)) {
            setTagBarViewVisibility(View.GONE)
            return
        }
        // A null tag list reaches bindData as null, because convertToTagList returns null for null
        // input.
        tagEvent.bindData(convertToTagList(relateTagslist), event, newsChannel, null, true)
        setTagBarViewVisibility(View.VISIBLE)
    }

    private fun isTagDataInvalid(relateTagslist: List<RelateTagInfo>?, event: HotEvent?): Boolean {
        return (relateTagslist == null || relateTagslist.isEmpty()) && event == null
    }

    private fun setTagBarViewVisibility(visibility: Int) {
        // Bar and its container are toggled together, so neither keeps its space when the other is
        // hidden.
        tagEvent.visibility = visibility
        tagEventContainer.visibility = visibility
    }

    override fun addExpandViewAndClearOthers(expandView: View, params: ViewGroup.LayoutParams) {
    }

    override val hangingView: View?
        get() = hangingLayout

    override val view: View
        get() = this

    @Override
    override fun getHeaderBg(): AsyncImageView? {
        return headerBg
    }

    // 关联标签转为标签列表
    private fun convertToTagList(tags: List<RelateTagInfo>?): List<TagInfoItem>? {
        if (tags != null) {
            val tagInfoItems: MutableList<TagInfoItem> = ArrayList()
            for (relateTagInfo in tags) {
                // Each entry's basic is copied in order, with no filtering or de-duplication.
                tagInfoItems.add(relateTagInfo.basic)
            }
            return tagInfoItems
        }
        return null
    }

    private val newsChannel: String
        get() = StringUtil.nullToEmpty(pageChannelModel?.newsChannel)

    // 设置标签描述显示
    private fun showTagDesc(item: TagInfoItem?) {
        if (item == null) {
            return
        }
        val info = item.homepage_info
        val description = info?.lead

        // Hidden when lead is null or empty; otherwise shown with the "简介：" label in front.
        if (description.isNullOrEmpty()) {
            tagDesc.visibility = View.GONE
        } else {
            tagDesc.visibility = View.VISIBLE
            ViewUtils.setTextValue(tagDesc, "简介：$description")
        }
    }

    // 显示标签图标
    private fun showTagIconImage(item: TagInfoItem?) {
        if (item == null) {
            return
        }
        var url = item.tag_icon_url
        // Falls back to the tag's bg_image when tag_icon_url is null or empty; if both are empty,
        // the placeholder drawable is used.
        if (url == null || url.isEmpty()) {
            url = item.bg_image
        }
        if (url == null || url.isEmpty()) {
            val iconDrawable = ResourcesCompat.getDrawable(resources, TagMiscIds.tagPlaceholder, null)
            tagIcon.hierarchy.setPlaceholderImage(iconDrawable)
        } else {
            tagIcon.setUrl(url, ImageType.SMALL_IMAGE, null)
        }
    }

    // 显示标签名称
    private fun showTagName(item: TagInfoItem?) {
        if (item == null) {
            return
        }
        val tagName = item.tagName
        // Hidden when the name is null or empty; otherwise shown prefixed with "合集・". The
        // qualified this is needed because the local val shadows the field.
        if (tagName == null || tagName.isEmpty()) {
            this@VideoTagHeaderView.tagName.visibility = View.GONE
        } else {
            this@VideoTagHeaderView.tagName.visibility = View.VISIBLE
            ViewUtils.setTextValue(this@VideoTagHeaderView.tagName, "合集\u30fb$tagName")
        }
    }
}
