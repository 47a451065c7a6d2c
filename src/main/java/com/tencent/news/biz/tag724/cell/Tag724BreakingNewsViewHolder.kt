/*
 * Shows a list cell with a scrolling marquee of the bound item's module list, drawn over a
 * day/night background image. The marquee is set up once at construction with one adapter. Each
 * bind swaps the adapter's data and the click listener. List hide and show callbacks pause and
 * restart scrolling, and a click reports the tapped entry and routes to it.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportItemExposure
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.adapter.TitleItemAdapter
import com.tencent.news.ui.view.TextMarqueeView
import com.tencent.news.utils.view.DimenUtils

class Tag724BreakingNewsViewHolder(view: View) : BaseNewsViewHolder<Tag724SecondItem>(view) {
    private val leftForeImage by lazy { findChildView<AsyncImageView>(Biz724IdRes.leftForeImage, view) }
    private val textMarqueeView by lazy { findChildView<TextMarqueeView>(Biz724IdRes.textMarqueeView, view) }
    /**
     * The marquee and the click handler share this adapter, so a click index points into the data
     * set by the most recent bindData.
     */
    private val marqueeAdapter: TitleItemAdapter by lazy { TimeTitleAdapter() }

    companion object {
        @JvmStatic
        private fun onMarqueeItemClick(holder: Tag724BreakingNewsViewHolder, w: Tag724SecondItem, index: Int) {
            // Copy the clicked marquee item and give it the parent cell's article type before routing.
            val item = holder.marqueeAdapter.getItem(index).clone()
            // If the parent cell has no article type, the entry gets an empty string.
            item.articletype = w.item?.articletype ?: ""
            holder.itemView.reportItemExposure(item)
            RouterFacade.requestForItem(holder.getContext(), item).navigate()
        }
    }

    init {
        textMarqueeView.apply {
            enableRandomPosition(false)
            setAdapter(marqueeAdapter)
            setTextSize(DimenUtils.getDimens(ResourceIds.marqueeTextSize))
            setTextColor(AttrRes2.marqueeTextColor)
        }
    }

    override fun onListHide(view: RecyclerView?, source: String?) {
        super.onListHide(view, source)
        // Scrolling stops while the list is hidden and resumes in onListShow.
        textMarqueeView.pause()
    }

    override fun onListShow(view: RecyclerView?, source: String?) {
        super.onListShow(view, source)
        textMarqueeView.start()
    }

    override fun onBindContent(itemHolder: ListItemHolder) {
        bindData(itemHolder as Tag724SecondItem)
    }

    fun bindData(w: Tag724SecondItem) {
        SkinHelper.loadImageWithDefault(leftForeImage, w.item?.commonBackground?.imgUrl, w.item?.commonBackground?.imgUrlNight, 0)
        // A null module list gives an empty marquee instead of keeping the previous cell's titles.
        marqueeAdapter.setData(w.item?.moduleItemList ?: emptyList())
        // The listener is set again on each bind, so clicks use the current w.
        textMarqueeView.setOnItemClickListener { index ->
            onMarqueeItemClick(this, w, index)
        }
    }
}
