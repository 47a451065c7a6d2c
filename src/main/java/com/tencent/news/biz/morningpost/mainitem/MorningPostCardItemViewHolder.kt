/*
 * Binds a morning-post card to its view: the title goes through a VipDescBehavior, the bottom
 * labels through a MixedLeftBottomLabelBehavior, and the image loads from the item's single image
 * URL. Clicking the card opens the item's channel through the router. Write-back events go to the
 * base class first and then to a handler that resets the title color.
 */
package com.tencent.news.biz.morningpost.mainitem

import android.view.View
import android.widget.TextView
import com.tencent.news.framework.list.cell.behavior.ListWriteBackHandler
import com.tencent.news.framework.list.cell.view.MixedLeftBottomLabelBehavior
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.VipDescBehavior
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class MorningPostCardItemViewHolder(view: View) : BaseNewsViewHolder<MorningPostCardItem>(view) {

    val image: RoundedAsyncImageView by lazy { view.findViewById<RoundedAsyncImageView>(ResIds.image) }
    private val titleBehavior: VipDescBehavior by lazy { VipDescBehavior() }
    val titleText: TextView by lazy { view.findViewById<TextView>(ResIds.titleText) }
    private val leftBottomLabel: TLLabelListView by lazy { view.findViewById<TLLabelListView>(ResIds.leftBottomLabel) }
    /**
     * The first lambda gives the handler its item by casting currentData, so this only works while
     * the bound data is a MorningPostCardItem; the empty lambdas ignore the other write-back
     * kinds.
     */
    private val writeBackBehavior: ListWriteBackHandler by lazy { ListWriteBackHandler({
        (currentData as MorningPostCardItem).item
    }, {
    }, {
    }, {
    }, {
    }, {
        // Restore the normal title color after a write-back
        SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub9)
    }) }

    /**
     * The behavior is set up once, on first use, and reused on every bind.
     */
    private val leftBottomLabelBehavior: MixedLeftBottomLabelBehavior by lazy {
        MixedLeftBottomLabelBehavior(leftBottomLabel).apply {
            hideFillLabel = true
            focused = true
            cpLabelEnabled = true
        }
    }

    override fun onReceiveWriteBackEvent(listWriteBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(listWriteBackEvent)
        writeBackBehavior.handleWriteBack(listWriteBackEvent)
    }

    override fun onBindContent(item: ListItemHolder) {
        // The cast throws if a different ListItemHolder type reaches this holder.
        bindItem(item as MorningPostCardItem)
    }

    open fun bindItem(data: MorningPostCardItem?) {
        val vipDescBehavior = titleBehavior
        vipDescBehavior.bindTitleView(titleText, dataKey, data?.item)
        leftBottomLabelBehavior.bindLabel(data?.item, dataKey)
        // Each bind replaces the listener, so a click routes with the data from the most recent
        // bind.
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade
                .requestForItemChannel(context, data?.item, dataKey)
                .start()
            EventCollector.getInstance().onViewClicked(view)
        }
        val params = AsyncImageView.LoadParams.LoadParamsBuilder()
            .setUrl2(data?.item?.singleImageUrl)
            .setDefaultResId(AttrRes2.attrGroup4Sub16, true)
            .build()
        image.setUrl(params)
    }

}
