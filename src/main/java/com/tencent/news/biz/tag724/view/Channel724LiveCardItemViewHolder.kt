/*
 * Binds one news item into a fixed-width live card inside a horizontal list, and acts as a
 * VideoHost so a player can be placed in the card's video container. bind stores the item and
 * channel name, which the image, title, cover provider and video check then read. setEmergentData
 * can show an EmergentLiveBanner for a different item after bind has hidden it. setLiveSelected
 * registers a header listener that pushes live state and poll status into the status and subscribe
 * behaviors.
 */
package com.tencent.news.biz.tag724.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.getDimenInt
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.pollmodulelive.api.EmergentLiveData
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.ui.listitem.common.VideoHost
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.coverview.CoverImageBinder
import com.tencent.news.video.view.coverview.ItemCoverBinder
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder
import com.tencent.news.widget.nb.view.ModuleVideoContainer

class Channel724LiveCardItemViewHolder(
    view: View,
    width: Int
    ) : BaseRecyclerViewHolder(view), VideoHost {

    /**
     * Views are looked up lazily on first use, but statusViews and subscribeBehavior below resolve
     * their views when the holder is constructed.
     */
    private val rootView: View by lazy { view.findViewById(ResIds.cardRootView) }
    private val videoContainer: ViewGroup by lazy { view.findViewById(ResIds.cardVideoContainer) }
    private val image: AsyncImageView by lazy { view.findViewById(ResIds.cardImage) }
    private val title by lazy { view.findViewById<TextView>(ResIds.cardTitle) }
    private val bottomInfo: TextView by lazy { view.findViewById(ResIds.cardBottomInfo) }
    private val emergentBanner: EmergentLiveBanner by lazy { view.findViewById(Biz724IdRes.emergentBanner) }
    private val subscribeLayout: View by lazy { view.findViewById(ResIds.subscribeLayout) }

    var currentItem: Item? = null
        private set
    /**
     * Read-only alias of currentItem, so both names always return the same value.
     */
    val item: Item?
        get() = currentItem
    private var extraInfo: String? = null
    private var lastTagText: String = ""
    var isSelected = false
        private set

    private val imageBehavior by lazy { LargeImageBehavior() }
    private val titleBehavior by lazy { TitleTextBehavior() }
    private val statusViews = Channel724LiveStatusBehavior(
        view.findViewById<LiveStatusView>(ResIds.liveStatusView),
        view.findViewById<TextView>(ResIds.liveStatusText)
    )

    private val subscribeBehavior = Channel724LiveSubscribeBehavior(view)

    private var headerContainer: ModuleVideoContainer? = null

    init {
        // The width comes from the constructor and overrides whatever the layout set; -2 is
        // WRAP_CONTENT, used only when the root has no layout params yet.
        rootView.layoutParams = (rootView.layoutParams ?: ViewGroup.MarginLayoutParams(width, -2)).apply {
            this.width = width
            (this as? ViewGroup.MarginLayoutParams)?.rightMargin = getDimenInt(ResourceIds.cardRightMargin)
        }
    }

    fun setHeaderContainer(container: Channel724HeaderLiveContainer?) {
        headerContainer = container
    }

    override fun attachVideoView(view: View?) {
        val containerWidth = videoContainer.width
        val containerHeight = videoContainer.height
        // Before the container has been laid out its size is zero, so the video view falls back to
        // -1 (MATCH_PARENT) in both directions instead of a zero-sized fixed size.
        if (containerWidth > 0 && containerHeight > 0) {
            ViewUtils.addViewWithParams(videoContainer, view, ViewGroup.LayoutParams(containerWidth, containerHeight))
        } else {
            ViewUtils.addViewWithParams(videoContainer, view, ViewGroup.LayoutParams(-1, -1))
        }
    }

    override fun checkVideoData(item: Item?): Boolean {
        // Returns true only when an item is bound and it equals the given item, so an unbound
        // holder never claims a video.
        return currentItem != null && currentItem == item
    }

    override fun bindPosition(position: Int) {
    }

    /**
     * Built from the current bound state, so it reflects whatever bind last stored.
     */
    override fun getCoverImageProvider(): CoverImageBinder = ItemCoverBinder(currentItem, extraInfo, imageBehavior)

    override fun onListHide(recyclerView: RecyclerView?, scrollStateName: String?) {
        super.onListHide(recyclerView, scrollStateName)
        // Closes the banner whenever the list is hidden.
        emergentBanner.onClose()
    }

    override fun onListShow(recyclerView: RecyclerView?, scrollStateName: String?) {
        super.onListShow(recyclerView, scrollStateName)
        // Refreshes the subscribe state each time the list is shown again.
        subscribeBehavior.updateViewState()
    }

    fun setEmergentData(data: EmergentLiveData) : Boolean {
        // The banner is set only when StringUtil.isNotEqualNonEmpty accepts the bound item's id
        // and data.cmsid; otherwise the method returns false.
        return if (StringUtil.isNotEqualNonEmpty(currentItem?.id, data.cmsid)) {
            emergentBanner.setData(data, extraInfo ?: "")
                .also {
                    // Exposure is reported only when setData returns true.
                    if (it) {
                        // 曝光
                        emergentBanner.reportExposureFull("em_remind_bar", true, true) { it.addParam("bar_name", "sudden_headlines") }
                    }
                }
        } else {
            false
        }
    }

    fun bind(item: Item?, channelName: String?) {
        currentItem = item
        extraInfo = channelName
        // 背景
        val newTag = if (imageBehavior.isGifPlayable(currentItem, extraInfo)) imageBehavior.getGifUrl(currentItem) else imageBehavior.getImageUrl(currentItem)
        // Reloads the image only when the chosen URL changes, so rebinding an item with the same
        // URL skips the reload; a playable GIF URL takes precedence over the still image URL.
        if (lastTagText != newTag) {
            imageBehavior.loadItemImage(image, currentItem, extraInfo)
            lastTagText = newTag
        }
        // 标题
        titleBehavior.bindText(title, extraInfo, currentItem)
        // 热度等信息
        bottomInfo.applyTextFont()
        val bottomText = ListItemUtils.getDescTextNoExtra(currentItem, ListItemUtils.getRemoteValueText(), true)
        ViewUtils.setTextValue(bottomInfo, bottomText)

        // Reset on every bind so a recycled holder does not keep the previous item's banner;
        // setEmergentData runs separately after this.
        emergentBanner.visibility = View.GONE // 默认隐藏
        // 直播状态
        statusViews.bindItem(currentItem)
        // 预约
        subscribeBehavior.bindItem(currentItem)
        // Runs after the title text is bound.
        TextSizeHelper.applyTextSizeLevelWithFlag(title, 3, true)
    }

    fun setOnEmergentLiveClick2(onEmergentLiveClick: (cmsid: String) -> Unit) {
        emergentBanner.setOnEmergentLiveClick(onEmergentLiveClick)
    }

    fun setLiveSelected(selected: Boolean) {
        this.isSelected = selected
        // Deselecting closes the banner but leaves any listener registered earlier in place.
        if (!selected) {
            emergentBanner.onClose()
        } else {
            (headerContainer as? Channel724HeaderLiveContainer)?.setOnLiveStateChangeListener { tag, pollStatus ->
                statusViews(tag, pollStatus)
                // Each state change reaches both behaviors, status views first.
                subscribeBehavior(tag, pollStatus)
            }
        }
    }
}
