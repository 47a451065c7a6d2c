/*
 * A ViewPager adapter that creates one holder per instantiated page and keeps it in a sparse array
 * keyed by position until the page is destroyed. When ViewPager sets the primary page, it reports
 * the position to pageChangeListener and then hands views from pageViews to that page's holder and
 * the two after it. A holder without a child takes the first view from pageViews not yet claimed
 * in the same pass, so a small pool of views is shared across many pages.
 */
package com.tencent.news.hippy.list.component

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.utils.AppUtil

class CardPagerAdapter(count: Int) : PagerAdapter() {

    private val viewHolders = SparseArray<CardPagerItemViewHolder>()

    var pageViews: List<View> = mutableListOf()
    var pageCount = count

    var pageChangeListener: ((Int) -> Unit)? = null

    override fun getCount() = pageCount

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes ViewPager treat every page as changed after notifyDataSetChanged, so
        // all pages are destroyed and instantiated again.
        return POSITION_NONE
    }


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // ViewPager can call setPrimaryItem more than once for the same position, so the listener
        // and the neighbour update may repeat.
        pageChangeListener?.invoke(position)
        updateNeighborViews(position)
    }


    fun updateNeighborViews(position: Int) {
        // 为当前item及其后两个item设置子视图
        val hashSet = HashSet<View>()
        // Example: primary position 3 visits holders 3, 4 and 5. Positions with no live holder are
        // skipped.
        for (offset in 0..2) {
            val holderPosition = position + offset
            val holder = getViewHolder(holderPosition)
            holder?.let {
                var childView = holder.getContainerChild()
                if (childView == null) {
                    // 查找一个空闲的子视图
                    childView = pageViews.firstOrNull { !hashSet.contains(it) }
                    if (childView != null) {
                        holder.addChildView(childView)
                    }
                }

                if (childView != null) {
                    hashSet.add(childView)
                    // Only positions inside the page count get their data updated.
                    if (holderPosition < count) {
                        holder.updateItemData(holderPosition)
                    }

                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewHolder = createViewHolder(container)
        // Registered so that updateNeighborViews can find this holder by position.
        viewHolders.put(position, viewHolder)
        if (AppUtil.isDebugMode()) {
            viewHolder.debugText.visibility = View.VISIBLE
            // The label is 1-based. For example, position 0 of 5 pages shows "1 / 5".
            viewHolder.debugText.text = "${position + 1} / $count"
        }

        viewHolder.setItemIndex(position)
        container.addView(viewHolder.rootView)
        return viewHolder
    }

    fun createViewHolder(group: ViewGroup): CardPagerItemViewHolder {
        return CardPagerItemViewHolder(group)
    }

    @VisibleForTesting
    fun getViewHolder(position: Int): CardPagerItemViewHolder? {
        return viewHolders[position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The holder is the page key object, and a view belongs to it only if it is that holder's
        // root view.
        return view == (`object` as? CardPagerItemViewHolder)?.rootView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? CardPagerItemViewHolder)?.removeFrom(container)
        // Clearing the slot makes getViewHolder return null for destroyed pages, so
        // updateNeighborViews skips them.
        viewHolders.put(position, null)
    }
}
