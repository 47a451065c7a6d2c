/*
 * Binds one list row that shows two small image cells side by side, filled from the first two
 * module items of a NewsItemDataHolder. The constructor creates both cell views and inserts them
 * into the left and right containers. onBindContent casts the list item and calls bindDataHolder,
 * which stores the holder and then binds each side through bindImage. Clicks go through the
 * companion onItemClick, which reads the stored holder, so a successful bind must come first.
 * Write-back events are passed on to both cells.
 */
package com.tencent.news.ui.listitem.dataholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.framework.list.cell.DoubleRowSmallImageView
import com.tencent.news.kkvideo.utils.CollectionRequestHelper
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class DoubleImageViewHolder(view: View) : BaseNewsViewHolder<NewsItemDataHolder>(view) {
    /**
     * Assigned only when both module items exist; bindImage and onItemClick read it, so reaching
     * them before such a bind throws UninitializedPropertyAccessException.
     */
    lateinit var mDataHolder: NewsItemDataHolder
    lateinit var leftImageView: DoubleRowSmallImageView
    lateinit var rightImageView: DoubleRowSmallImageView

    init {
        // The row itself takes no click; each cell gets its own listener in bindClickListener.
        view.setOnClickListener(null)
        leftImageView = DoubleRowSmallImageView(context)
        rightImageView = DoubleRowSmallImageView(context)
        // One params object serves both cells: full container width, height wrapping the cell.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewUtils.addViewWithParams(view.findViewById<ViewGroup>(ResIds.leftContainer), leftImageView, params)
        ViewUtils.addViewWithParams(view.findViewById<ViewGroup>(ResIds.rightContainer), rightImageView, params)
        view.findViewById<View>(ResIds.scaledArea).scaleHeight(ResourceIds.cellScaleSize, false)
    }

    /**
     * The base handling runs first, then each cell receives the same event.
     */
    override fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(writeBackEvent)
        leftImageView.writeBack(writeBackEvent)
        rightImageView.writeBack(writeBackEvent)
    }

    override fun onBindContent(item: ListItemHolder) {
        // The cast throws ClassCastException if any other ListItemHolder type is bound here.
        bindDataHolder(item as NewsItemDataHolder)
    }

    fun bindDataHolder(holder: NewsItemDataHolder?) {
        if (holder == null || holder.item == null) return
        val firstItem = holder.firstItem
        val secondItem = holder.secondItem
        // If either item is missing, nothing is rebound, so the cells and mDataHolder keep
        // whatever the previous bind set; for example, a module list holding one item leaves the
        // old content showing.
        if (firstItem != null && secondItem != null) {
            mDataHolder = holder
            bindImage(leftImageView, firstItem, "left")
            bindImage(rightImageView, secondItem, "right")
        }
    }

    /**
     * Both sides share the row holder's title and cell layout; only the item and the side tag
     * differ per cell.
     */
    fun bindImage(view: DoubleRowSmallImageView, item: Item, articleSide: String) {
        val title = mDataHolder.title
        view.uiConfig = mDataHolder.cellLayout
        // Safe cast: the handler becomes null when itemLogic is not a ListItemHost.
        view.itemOperatorHandler = itemLogic as? ListItemHost
        view.setItem(item, title)
        bindClickListener(view, item)
        ListExposureReporter().reportExposure(view, item)
        applyArticleSide(item, title, mDataHolder.position, articleSide)
    }

    /**
     * Marks the item's context info with the side it was shown on, "left" or "right".
     */
    fun applyArticleSide(item: Item, title: String, position: Int, articleSide: String) {
        item.contextInfo.articleSide = articleSide
    }

    fun bindClickListener(view: DoubleRowSmallImageView, item: Item) {
        // The lambda captures this cell's item, so each cell opens its own article.
        view.setOnClickListener {
            onItemClick(this@DoubleImageViewHolder, item, it)
        }
    }

    companion object {
        /**
         * Navigation is wrapped between the collector's before and after click callbacks, in that
         * order.
         */
        private fun onItemClick(holder: DoubleImageViewHolder, item: Item, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            val request = RouterFacade.requestForItemChannel(holder.context, item, holder.dataKey)
            val dataHolder = holder.mDataHolder
            // The holder is read at click time, so the flag comes from the most recently bound
            // holder.
            if (dataHolder.cellStyle.enabled) {
                CollectionRequestHelper.putCollectionRequestExtras(request, ListItemUtils.getTagInfoItem(item), true)
            }
            request.go()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
