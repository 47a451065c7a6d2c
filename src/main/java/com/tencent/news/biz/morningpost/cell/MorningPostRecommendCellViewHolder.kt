/*
 * Shows a horizontally paged carousel of recommended items: the bound item's module list is split
 * into pages of three, the pager height is sized to fit, and a dot indicator appears only when
 * there is more than one page. The constructor wires the pager, its adapter and the indicator
 * once. Each bind then re-snaps an idle pager, passes the channel and the pages to the adapter,
 * and finally binds an ad background image.
 */
package com.tencent.news.biz.morningpost.cell

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.morningpost.view.MorningPostAdapter
import com.tencent.news.biz.morningpost.view.header.bindAdBanner
import com.tencent.news.biz_724.Biz724DimenRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Biz724Res
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.tag.view.indicator.DotsIndicator
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper
import kotlin.math.ceil

class MorningPostRecommendCellViewHolder : BaseNewsViewHolder<MorningPostBehaviorItem> {
    val dotsIndicator by lazy {
        itemView.findViewById<DotsIndicator>(ResIds.dots_indicator)
    }
    val viewPager by lazy {
        itemView.findViewById<RecyclerViewPager>(ResIds.view_pager)
    }
    val viewPagerAdapter by lazy {
        MorningPostAdapter(getContext())
    }
    val adInvestBgImage: ViewGroup by lazy {
        itemView.findViewById<ViewGroup>(Biz724IdRes.ad_invest_bg_image)
    }

    constructor(view: View) : super(view) {
        viewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START)
        // Looping is off, so paging stops at the first and last page; on each page selection the
        // adapter receives the selected page view through releaseHolder.
        viewPager.enableAutoLoop(false)
            .onPageSelect { _, pageView ->
                viewPagerAdapter.releaseHolder(pageView)
            }
            .adapter = viewPagerAdapter
        // Linking the indicator to the pager lets its dots follow the pager's pages.
        dotsIndicator.recyclerViewPager = viewPager
        view.setOnClickListener(null)
    }

    override fun onBindContent(listItem: ListItemHolder) {
        onBindData(listItem as MorningPostBehaviorItem)
    }

    fun onBindData(item: MorningPostBehaviorItem) {
        // The pager is re-snapped only when it is idle and no scroll animation is running, so a
        // rebind during a swipe does not interrupt it.
        if (viewPager.scrollState == RecyclerView.SCROLL_STATE_IDLE && !viewPager.isRunningScrollAnim) {
            viewPager.checkOffsetAndSnapPosition(false)
        }
        viewPagerAdapter.setChannel(item.getChannel())
        // A null or empty list leaves the pager, its height and its pages as they were from the
        // previous bind.
        val moduleItemList = item.getItem()?.moduleItemList?.takeIf { it.isNotEmpty() }

        if (moduleItemList != null) {
            val itemList: List<Item> = moduleItemList.toList()

            // Three items per page
            val page = ceil(itemList.size * 1f / 3).toInt()

            val imageWidth = getDimenPixels(Biz724DimenRes.recommend_image_width)
            val imageSpacing = getDimenPixels(Biz724DimenRes.recommend_image_spacing)

            // Example with imageWidth 100 and spacing 10: two pages give 3*100+2*10=320; one page
            // of two items gives 2*100+1*10=210.
            val viewPagerHeight = if (page > 1) {
                if (dotsIndicator?.visibility != View.VISIBLE) {
                    dotsIndicator?.visibility = View.VISIBLE
                }
                imageWidth * 3 + imageSpacing * 2
            } else {
                if (dotsIndicator?.visibility != View.GONE) {
                    dotsIndicator?.visibility = View.GONE
                }
                imageWidth * itemList.size + imageSpacing * (itemList.size - 1)
            }

            val pageList = ArrayList<List<Item>>()

            // Example with 7 items: page=3, and the slices are [0,3), [3,6) and [6,7), because the
            // last end index is clamped to the list size.
            for (index in 0 until page) {
                val from = index * 3
                var to = (index + 1) * 3
                if (to > itemList.size) {
                    to = itemList.size
                }
                pageList.add(itemList.subList(from, to))
            }

            ViewUtils.setHeightValueLp(viewPager, viewPagerHeight.toIntOrZero())

            viewPagerAdapter.setData(pageList)
            // Once setData has run, a full refresh redraws every page.
            viewPagerAdapter.notifyDataSetChanged()
        }

        // The banner is bound on every call, even when the module list was empty, using img3 plus
        // a default and a fallback resource.
        adInvestBgImage.bindAdBanner(
            { it.img3 },
            Biz724Res.ad_invest_bg_default,
            ResIdsPrimary.ad_invest_bg_fallback,
        )
    }
}
