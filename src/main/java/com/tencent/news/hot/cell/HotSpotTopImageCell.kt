/*
 * Binds a hot-spot module to a card whose first module entry feeds a bottom bar and, when the
 * item's extra properties carry both a color and a background image, a large top image.
 * setupContext looks up the image and bar views, and setItemData fills them on each bind; if
 * either property is missing, the image is hidden, click listeners are cleared and the default max
 * width applies. Scrolling applies a fold effect to the card and the image's top mask, and
 * write-back events with code 3 refresh the bar's focus button.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.setMaxWidthRes
import com.tencent.news.hot.HotDrawableIds
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.cell.controller.ChuPinChannelFoldController
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.data.ItemClassifier
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.listitem.ListItemViewUtils
import com.tencent.news.ui.listitem.type.HotSpotModuleViewHolder
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ColorUtils

open class HotSpotTopImageCell(context: Context) : HotSpotModuleViewHolder(context) {

    @JvmField
    var bigImageView: NewsList24HourTopBigImage? = null

    @JvmField
    var bottomBar: NewsList24TopImageCellBottomBar? = null

    override fun setupContext(context: Context?) {
        super.setupContext(context)
        bigImageView = rootView.findViewById(HotViewIds.topBigImage)
        bottomBar = rootView.findViewById(ResIds.bottomBarId)
    }

    /**
     * Shorter screen side minus the horizontal padding on both sides, for example 1080 - 2 * 32 =
     * 1016 px.
     */
    override fun getPagerWidth() =
        ScreenUtils.getMinDisplaySize(context) - DimenUtils.getDimenPixels(ResourceIds.horizontalPadding) * 2

    override fun getPagerEndPadding(): Int = 0

    override fun getItemSpacing(): Int = HotLayoutIds.hotSpotTopImageCell

    override fun setItemData(item: Item, channelId: String?, intRandom: Int) {
        item ?: return
        ItemClassifier.setFooterHidden(item, false)
        // Runs before super.setItemData, so the item already has a module config and pulling is
        // turned off when the base class binds it.
        ensureModuleConfig(item)
        super.setItemData(item, channelId, intRandom)
        val topItem = item.moduleItemList?.getOrNull(0)
        // A null or empty moduleItemList hides the whole card and skips the rest of the binding.
        if (topItem == null) {
            itemView?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            return
        }
        itemView?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        val tagInfo = getFirstTagInfo()
        bottomBar?.setData(topItem, tagInfo, channelId.orEmpty())

        val color: Int? = getBackgroundColor()
        val imageUrl: String? = getBgImageUrl()
        // Fallback path: the click listeners are cleared because a recycled holder would otherwise
        // keep the listeners from an earlier item.
        if (color == null || imageUrl.isNullOrEmpty()) {
            pullLayout.setMaxWidthRes(ResourceIds.defaultMaxWidth)
            bigImageView?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            itemView.setOnClickListener(null)
            bigImageView?.setOnClickListener(null)
            return
        }

        bigImageView?.setImageUrl(imageUrl, color)
        pullLayout.setMaxWidthRes(HotDrawableIds.topImageMaxWidth)
        bigImageView?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        // Both listeners route the same top item and channel through the router.
        itemView.setOnClickListener { view -> onTopImageClicked(topItem, channelId, view) }
        bigImageView?.setOnClickListener { view -> onBottomBarClicked(topItem, channelId, view) }

        // Exposure is reported only on this branch, when the big image is shown.
        bigImageView?.reportExposure("em_detail")
        ListExposureReporter().reportExposure(itemView, topItem)
    }

    private fun onTopImageClicked(item: Item, channel: String?, v: View) {
        RouterFacade.requestForItemChannel(getContext(), item, channel).start()
    }

    private fun onBottomBarClicked(item: Item, channel: String?, v: View) {
        RouterFacade.requestForItemChannel(getContext(), item, channel).start()
    }

    private fun ensureModuleConfig(item: Item) {
        val module = item.newsModule as? NewsModule

        // A config is created only when the module exists and lacks one; setCanPull is then
        // applied to the item in every case.
        if (null != module && null == module.moduleConfig) {
            module.moduleConfig = NewsModuleConfig()
        }
        NewsModuleConfig.setCanPull(item, false)
    }

    /**
     * Only the first related tag's basic info is used; a null or empty list gives null.
     */
    private fun getFirstTagInfo(): TagInfoItem? = item?.relate_taginfos?.getOrNull(0)?.basic

    /**
     * The color comes from the "color" extra property (null without one); ColorUtils.parseColorSafe
     * gives opaque white for bad input.
     */
    private fun getBackgroundColor(): Int? = item?.extraProperty?.get("color")?.let { ColorUtils.parseColorSafe(it) }

    private fun getBgImageUrl(): String? = item?.extraProperty?.get("bgImage")

    override fun canClickRootView(): Boolean = false

    /**
     * After the base scroll handling, the fold effect is reapplied on every scroll callback to the
     * list item view and the image's top mask.
     */
    override fun onListScrolled(recyclerView: RecyclerView?, moduleId: String?, offsetX: Int, offsetY: Int) {
        super.onListScrolled(recyclerView, moduleId, offsetX, offsetY)
        ChuPinChannelFoldController.apply {
            val topView = ListItemViewUtils.findListItemView(this@HotSpotTopImageCell)
            val topBgView = bigImageView?.topMaskView
            applyFoldEffect(topView, topBgView)
        }
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // Only events with code 3 refresh the focus button; all events still reach the base
        // handler first.
        if (event?.code == 3) {
            bottomBar?.refreshFocusBtnState()
        }
    }
}
