/*
 * A marquee footer variant that inflates a layout holding an icon and a single-line scrolling list
 * of links. The adapter rotates entries at an interval of 3500. On each bind, setData loads the
 * day and night icon URLs, gives the adapter the item's available module links, and installs a
 * click listener that reports the click and then routes to the link. It also reports exposure for
 * the marquee and a one-time event for the item. onListHide and onListShow pause and restart
 * scrolling, and these calls are forwarded by the controller when the list hides or shows.
 */
package com.tencent.news.ui.listitem.view.footlink

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.CommonResIds
import com.tencent.news.LayoutResIds
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.LinkData
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.ReportBuilder
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.adapter.BoldLinkAdapter
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.ui.view.TextMarqueeView

class HotSelectionFootLinkV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IHotSelectionFootLink {

    private lateinit var footLinkIcon: AsyncImageView
    private lateinit var footLinkMarquee: TextMarqueeView

    private lateinit var footLinkAdapter: BoldLinkAdapter

    /**
     * The layout must be inflated before findViewById, because both views come from it. The
     * adapter is configured before it is attached to the marquee.
     */
    init {
        // 底部V1版本
        LayoutInflater.from(context).inflate(LayoutResIds.view_hot_news_v1, this, true)
        footLinkIcon = findViewById(CommonResIds.icon)
        footLinkMarquee = findViewById(CommonResIds.marquee_view)
        // 设置marquee，只滚动一行，不滚动到随机的位置开始
        footLinkMarquee.setSingleLine()
        footLinkMarquee.enableRandomPosition(false)
        // 数据显示
        footLinkAdapter = BoldLinkAdapter()
        footLinkAdapter.setInterval(3500)
        footLinkMarquee.setAdapter(footLinkAdapter)
    }

    /**
     * The exposure key is stored on the Item itself. Even though setData runs on every bind, the
     * event is therefore sent once per Item object and not once per bind.
     */
    private fun bossFootLinkExposeReport(item: Item) {
        if (!item.hasExposed("hot_spot_marquee_view_exposure")) {
            item.setHasExposed("hot_spot_marquee_view_exposure")
            ReportBuilder("boss_news_extra_click").withListData(item)
                .put2("subType", "tlH5epidemicExp")
                .report()
        }
    }

    override fun onListHide() {
        footLinkMarquee.pause()
    }

    override fun onListShow() {
        footLinkMarquee.start()
    }

    /**
     * Forwards only to the interface's default and keeps no reference of its own. Unlike V2, the
     * controller's bgColor does not change this view's background here.
     */
    override fun setBgProvider(bgProvider: () -> Int) = super.setBgProvider(bgProvider)

    override fun setData(item: Item, chlid: String) {
        // icon设置
        val dayUrl: String? = ListModuleHelper.getModuleLinkLeftIconDay(item)
        val nightUrl: String? = ListModuleHelper.getModuleLinkLeftIconNight(item)
        SkinHelper.loadImageWithBitmap(footLinkIcon, dayUrl, nightUrl, null)

        // 数据设置
        footLinkAdapter.setData(ListModuleHelper.getAvailableModuleLinks(item))
        // The listener is replaced on every bind, so the closure always reports against the
        // current item. The position is looked up in the adapter, which must hold LinkData entries
        // for the casts to succeed.
        footLinkMarquee.setOnItemClickListener { position ->
            // 点击上报
            ReportBuilder("boss_news_extra_click").withListData(item)
                .put2("subType", "tlH5epidemicClick")
                .put2("url", (footLinkAdapter.getItem(position) as LinkData).link)
                .report()

            // 点击跳转
            val data = footLinkAdapter.getItem(position) as LinkData
            RouterFacade.requestFromString(context, data.link)
                .start()
        }

        // 曝光上报
        footLinkMarquee.reportExposureFull("em_hot_rank", true, true, null)

        bossFootLinkExposeReport(item)
    }

    override fun getView(): View = this
}
