/*
 * Shows a breaking-news row made of a left image and a scrolling marquee of the item's module
 * sub-items, and opens the parent item when a marquee entry is tapped. The marquee's scrolling
 * follows list visibility: it pauses when the list hides and starts when it shows. Binding loads
 * the image, fills the shared marquee adapter, wires the clicks and reports exposure with params
 * that are cached for the later click report.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.adapter.TitleItemAdapter
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.TextMarqueeView

class Tag724BreakingNewsViewHolderV2(view: View) : BaseNewsViewHolder<Tag724FourthItem>(view) {

    private val leftForeImage: AsyncImageView by lazy {
        findChildView(Biz724IdRes.leftForeImage, view)
    }

    private val textMarqueeView: TextMarqueeView by lazy {
        findChildView(Biz724IdRes.textMarqueeView, view)
    }

    private val marqueeAdapter: TitleItemAdapter by lazy {
        TitleItemAdapter()
    }

    /**
     * Filled on each bind and reused by openItem for the click report, so exposure and click carry
     * the same params.
     */
    var reportParams: Map<String, Any>? = null

    /**
     * The adapter is attached once here, so each later bind only replaces its data.
     */
    init {
        textMarqueeView.apply {
            enableRandomPosition(false)
            setAdapter(marqueeAdapter)

            setTextColor(AttrRes2.attrGroup4Sub6)
        }
    }

    override fun onListHide(view: RecyclerView?, tag: String?) {
        super.onListHide(view, tag)

        textMarqueeView.pause()
    }

    override fun onListShow(view: RecyclerView?, tag: String?) {
        super.onListShow(view, tag)

        textMarqueeView.start()
    }

    /**
     * Turns off the holder's own click handling, so taps are handled only by the marquee and the
     * image.
     */
    override fun allowClick(): Boolean {
        return false
    }

    override fun onBindContent(holder: ListItemHolder) {
        bindData(holder as Tag724FourthItem)
    }

    private fun bindData(fourthItem: Tag724FourthItem) {
        val item = fourthItem.getItem()

        item?.commonBackground?.let {
            SkinHelper.loadImageWithDefault(
                leftForeImage,
                it.imgUrl,
                it.imgUrlNight,
                0
            )
        }
        // Forwards image taps to the marquee, so they act like tapping the marquee.
        leftForeImage.setOnClickListener {
            textMarqueeView.performClick()
        }

        // A null item or a null module list gives an empty list, so the adapter is still reset and
        // no stale entries remain.
        val moduleItems = item?.moduleItemList?.toList().orEmpty()

        marqueeAdapter.setData(moduleItems)

        textMarqueeView.setOnItemClickListener {
            openItem(item, it)
        }

        reportParams = ItemReportParams.getItemReportMap(item)

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(itemView, "em_item_article")
            .putParams(reportParams)
            .setEnableExposure(true)
            .report()
    }

    private fun openItem(parent: Item?, position: Int) {
        parent ?: return
        // The position comes from the marquee listener and indexes the same adapter; the cast
        // expects every entry to be an Item.
        val item = marqueeAdapter.getItem(position) as Item

        // 将点击的滚动条目 id 写入扩展属性
        parent.extraProperty["autoScrollId"] = item.id

        // Covers a click arriving while no params have been cached by bind.
        if (reportParams == null) {
            reportParams = ItemReportParams.getItemReportMap(parent)
        }

        ElementReporter.reportClick(itemView, reportParams)

        // Opens the parent item, not the tapped sub-item, in the channel of the currently bound
        // data.
        RouterFacade.requestForItemChannel(context, parent, (currentData as Tag724FourthItem).getChannel()).open()
    }

}
