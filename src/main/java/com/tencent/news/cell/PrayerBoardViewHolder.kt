/*
 * Binds a list cell that shows a cover, a title and a pager of prayer cards that turns by itself,
 * and sends a tap on the cell to the item's scheme. bindPrayerBoard fills the views, sets the
 * pager adapter and activates the scroller. Attaching or showing the list resumes the rotation,
 * and detaching or hiding the list cancels it. The pager ignores touch, so only the scroller moves
 * it, and pages cross-fade through fadeTransformPage. Attaching also records an exposure, which
 * needs the bound data to be a PrayerBoardDataHolder.
 */
package com.tencent.news.cell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.news.biz.cell.CellIdsB
import com.tencent.news.common.view.defaultAutoScroller
import com.tencent.news.common.view.MovableStateCallback
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.dimenInt
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.BehaviorListener
import com.tencent.news.list.framework.behavior.BehaviorProvider
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PrayerBoardViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view), BehaviorProvider {

    private val coverImage: AsyncImageView
    private val titleView: TextView
    private val pager: ViewPager2
    private val autoScroller: MovableStateCallback

    companion object {
        /**
         * Runs the routing between the event collector's before and after click hooks. A null or
         * blank scheme skips navigation, but both hooks still fire.
         */
        private fun onItemClick(
            holder: PrayerBoardDataHolder,
            vh: PrayerBoardViewHolder,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            holder.scheme?.takeIf { it.isBlank().not() }?.let {
                RouterFacade.requestFromUrlChannel(
                    vh.context, it, holder.channel
                ).go()
            }
            EventCollector.getInstance().onViewClicked(view)
        }

        @JvmStatic
        fun fadeTransformPage(view: View, offset: Float) {
            if (offset >= 1f) {
                view.alpha = 1f
            } else if (offset >= 0f) {
                // [1, 0]
                view.alpha = (1 - offset).coerceIn(0f, 1f)
            } else if (offset >= -1f) {
                // [0, -1]
                view.alpha = (1 + offset).coerceIn(0f, 1f)
            }
        }
    }

    init {
        coverImage = view.findViewById(CellIdsB.prayerBoardCover)
        titleView = view.findViewById(CellIdsB.prayerBoardTitle)
        pager = view.findViewById(CellIdsB.prayerBoardPager)

        // 自动轮播工具
        autoScroller = pager.defaultAutoScroller(2000, 300)
        // 禁止用户手动滑动
        pager.isUserInputEnabled = false
        // 卡片切换动画
        pager.setPageTransformer { page: View, offset: Float ->
            fadeTransformPage(page, offset)
        }
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        autoScroller.resume()
        PrayerBoardCacheFeature.recordExposure(
            context, (currentData as PrayerBoardDataHolder).item,
            (currentData as PrayerBoardDataHolder).channel
        )
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        autoScroller.cancel()
    }

    override fun onListHide(rv: RecyclerView?, tag: String?) {
        super.onListHide(rv, tag)
        autoScroller.cancel()
    }

    override fun onListShow(rv: RecyclerView?, tag: String?) {
        super.onListShow(rv, tag)
        autoScroller.resume()
    }

    /**
     * Picks the BehaviorProvider implementation, because both supertypes declare behaviors and
     * Kotlin needs an explicit choice.
     */
    override val behaviors: MutableList<BehaviorListener>?
        get() = super<BehaviorProvider>.behaviors

    override fun allowClick() = false

    override fun onBindContent(itemHolder: ListItemHolder?) {
        // Unchecked cast, so binding any other ListItemHolder type throws ClassCastException.
        bindPrayerBoard(itemHolder as PrayerBoardDataHolder)
    }

    /**
     * Each bind replaces the pager adapter, so the pager restarts on the new prayer list.
     */
    fun bindPrayerBoard(holder: PrayerBoardDataHolder) {
        titleView.setTextOrHide(holder.title)
        coverImage.setUrl(holder.coverImage)
        // 设置 ViewPager 卡片轮播数据
        pager.adapter = PrayerCardAdapter(holder.prayerList)
        // The listener is set again on every bind so a tap uses the currently bound holder, not
        // one from a recycled bind.
        itemView.setOnClickListener { view -> onItemClick(holder, this, view) }
        // 激活自动轮播
        autoScroller.active()
        // 有页面皮肤时不留边距
        if (ItemClassifier.getPageSkinRes(holder.item) != null) {
            itemView.setPadding(0, 0, 0, 0)
        } else {
            val paddingHor = dimenInt(ResourceIds.cellPaddingHorizontal)
            val paddingVer = dimenInt(ResourceIds.cellPaddingVertical)
            itemView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
        }
    }

}
