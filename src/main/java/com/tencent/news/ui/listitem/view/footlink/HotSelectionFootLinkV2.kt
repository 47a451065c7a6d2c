/*
 * A second marquee footer variant, similar to V1 but with a 13-size text and a background and
 * height that depend on the channel. On each bind, setData loads the icon and picks the background
 * and root height from a channel check. It then builds a separate reporting Item, fills the
 * adapter with the available module links, and wires clicks to report with the channel id before
 * routing. Exposure is reported both for the marquee and through ListExposureReporter with the
 * reporting Item. A background provider set by the controller overrides the channel-based color,
 * and onListHide and onListShow pause and restart scrolling.
 */
package com.tencent.news.ui.listitem.view.footlink

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.tencent.news.CommonResIds
import com.tencent.news.LayoutResIds
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.LinkData
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.ReportBuilder
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.adapter.LinkIconTextAdapter
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.ui.view.TextMarqueeView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class HotSelectionFootLinkV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IHotSelectionFootLink {

    private lateinit var icon: AsyncImageView
    private lateinit var marquee: TextMarqueeView

    /**
     * Lazy lookups are resolved on their first use in setData, which is after init has inflated
     * the layout that contains these views.
     */
    private val root: View by lazy { findViewById<View>(ResIds.root) }
    private val bg: View by lazy { findViewById<View>(ResIds.bg) }

    private lateinit var marqueeAdapter: LinkIconTextAdapter

    init {
        // 底部V2版本
        LayoutInflater.from(context).inflate(LayoutResIds.view_hot_news_v2, this, true)
        icon = findViewById(CommonResIds.icon)
        marquee = findViewById(CommonResIds.marquee_view)
        marquee.setSingleLine()
        marquee.setTextSize(DimenUtils.getPixelSize(ResourceIds.txSize13))
        marquee.enableRandomPosition(false)
        // 数据显示
        marqueeAdapter = LinkIconTextAdapter()
        marqueeAdapter.setInterval(3500)
        marquee.setAdapter(marqueeAdapter)
    }

    /**
     * Marks the item's exposure key once, so later binds of the same Item object see it as already
     * exposed.
     */
    private fun bossFootLinkExposeReport(item: Item, bossItem: Item, chlid: String) {
        if (!item.hasExposed("hot_spot_marquee_view_exposure")) {
            item.setHasExposed("hot_spot_marquee_view_exposure")
        }
    }

    /**
     * A fresh Item is built on every bind, with a fixed id, an articletype of "90019", a
     * "timeline" page type and the parent's article type. The click and exposure reports are sent
     * against this Item rather than the list item.
     */
    private fun createBossItem(item: Item): Item = Item().apply {
        this.setId("_hot_selection_foot_link_v2")
        this.articletype = "90019"
        this.contextInfo.pageType = "timeline"
        this.contextInfo.parentArticleType = item.getArticleType()
    }

    /**
     * The provider wins when it is set. For example, if the controller's bgColor is nonzero, that
     * color is used. Otherwise, a channel that passes the channel check gets list_item_group_bg,
     * and any other channel gets channel_hot_list_bg.
     */
    @ColorRes
    private fun determineBgColor(isMixedChannel: Boolean): Int =
        bgProvider?.invoke() ?: if (isMixedChannel) ResColors.list_item_group_bg else ResColors.channel_hot_list_bg

    override fun onListHide() {
        marquee.pause()
    }

    override fun onListShow() {
        marquee.start()
    }

    /**
     * This stays null unless the controller calls setBgProvider, which it does only when its
     * bgColor is nonzero.
     */
    private var bgProvider: (() -> Int)? = null
    override fun setBgProvider(bgProvider: () -> Int) {
        super.setBgProvider(bgProvider)
        this.bgProvider = bgProvider
    }

    override fun setData(item: Item, chlid: String) {
        // icon设置
        val dayUrl: String? = ListModuleHelper.getModuleLinkLeftIconDay(item)
        val nightUrl: String? = ListModuleHelper.getModuleLinkLeftIconNight(item)
        SkinHelper.loadImageWithBitmap(icon, dayUrl, nightUrl, null)

        // 背景色，上下高度设置
        val isMixedChannel = ChannelDataHelper.isShowType149Channel(chlid)
        // Both the background and the height follow the same flag. When the check is true, the
        // view gets listitemheight78, and otherwise listitemheight204.
        SkinHelper.setViewBackgroundRes(bg, determineBgColor(isMixedChannel))
        ViewUtils.setHeightRes(root, if (isMixedChannel) ResourceIds.listitemheight78 else ResourceIds.listitemheight204)

        // 构造boss所需item，用于上报
        val bossItem = createBossItem(item)

        // 数据设置
        marqueeAdapter.setData(ListModuleHelper.getAvailableModuleLinks(item))
        // The closure captures this bind's bossItem and chlid, so each click reports the channel
        // of the most recent bind. The entries in the adapter must be LinkData for the casts to
        // succeed.
        marquee.setOnItemClickListener { position ->
            // 点击上报
            ReportBuilder("boss_news_extra_action").withListData(bossItem)
                .put2("subType", "HotListMoreClick")
                .put2("url", (marqueeAdapter.getItem(position) as LinkData).link)
                .put2("chlid", chlid)
                .report()

            // 点击跳转
            val data = marqueeAdapter.getItem(position) as LinkData
            RouterFacade.requestFromString(context, data.link).start()
        }

        marquee.reportExposureFull("em_hot_rank", true, true, null)
        // Exposure is attributed to the synthetic bossItem rather than to the list item.
        ListExposureReporter().reportExposure(marquee, bossItem)

        bossFootLinkExposeReport(item, bossItem, chlid)
    }

    override fun getView(): View = this
}
