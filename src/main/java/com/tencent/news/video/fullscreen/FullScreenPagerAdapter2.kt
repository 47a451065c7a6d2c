/*
 * Shows the full-screen pages built by a RecyclerView-style FullScreenPagerAdapter inside a
 * ViewPager by translating PagerAdapter calls into that adapter's calls. Each page is a
 * FullScreenViewHolder. The holder is taken from holderPool when the pool has one, or created by
 * itemAdapter, then bound and attached, and it goes back to the pool when the page is destroyed.
 * Page count and page positions are read from itemAdapter, and its onChanged notifications are
 * forwarded as notifyDataSetChanged. Every method first asks PatchRedirectCenter for a redirector
 * and, if one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.video.fullscreen

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.report.beaconreport.BeaconEventBuilder

internal class FullScreenPagerAdapter2(
    private val itemAdapter: FullScreenPagerAdapter,
    private val holderPool: ViewHolderPool,
    private val channelId: String,
    private val referChannel: String?,
) : PagerAdapter() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17768, 1)
        if (redirector != null) {
            redirector.redirect(1, this, itemAdapter, holderPool, channelId, referChannel)
        } else {
            // The observer is registered only when no constructor redirector exists, so a
            // whole-set change in itemAdapter makes the ViewPager re-query getCount and
            // getItemPosition.
            itemAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                init {
                    val observerRedirector = PatchRedirectCenter.getRedirector(17767, 1)
                    if (observerRedirector != null) {
                        observerRedirector.redirect(1, this, this@FullScreenPagerAdapter2)
                    }
                }

                override fun onChanged() {
                    val changedRedirector = PatchRedirectCenter.getRedirector(17767, 2)
                    if (changedRedirector != null) {
                        changedRedirector.redirect(2, this)
                        return
                    }
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Holds the holder that was primary on the last call, so the scroll event is reported once per
     * page change rather than on every setPrimaryItem call.
     */
    private var currentHolder: FullScreenViewHolder? = null

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val redirector = PatchRedirectCenter.getRedirector(17768, 7)
        if (redirector != null) {
            redirector.redirect(7, this, container, position, item)
            return
        }
        // Key objects that are not FullScreenViewHolder are ignored; a holder is returned to the
        // pool before its view is detached, so instantiateItem can hand it out again.
        val pager = item as? FullScreenViewHolder ?: return
        holderPool.addHolder(pager)
        container.removeView(pager.itemView)
    }

    override fun getCount(): Int {
        val redirector = PatchRedirectCenter.getRedirector(17768, 10)
        if (redirector != null) {
            return redirector.redirect(10, this) as Int
        }
        return itemAdapter.itemCount
    }

    override fun getItemPosition(any: Any): Int {
        val redirector = PatchRedirectCenter.getRedirector(17768, 8)
        if (redirector != null) {
            return redirector.redirect(8, this, any) as Int
        }
        val holder = any as? FullScreenViewHolder ?: return POSITION_NONE
        val item = holder.pager?.item ?: return POSITION_NONE
        // Maps the holder's item back to its current index; a missing item or negative index gives
        // POSITION_NONE, so after notifyDataSetChanged the ViewPager destroys that page and builds
        // it again.
        return itemAdapter.indexOfItem(item)?.takeIf { it >= 0 } ?: POSITION_NONE
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val redirector = PatchRedirectCenter.getRedirector(17768, 9)
        if (redirector != null) {
            redirector.redirect(9, this, container, position, item)
            return
        }
        val holder = item as? FullScreenViewHolder ?: return
        // ViewPager calls setPrimaryItem repeatedly during layout and scrolling, so the comparison
        // with the stored holder limits reporting to actual changes of the primary page.
        val changed = currentHolder != holder
        currentHolder = holder
        if (changed) {
            BeaconEventBuilder("sdk_fullscreen_scroll")
                .withChannel(channelId)
                .withReferChannel(referChannel)
                .withItem(holder.pager.item)
                .report()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val redirector = PatchRedirectCenter.getRedirector(17768, 6)
        if (redirector != null) {
            return redirector.redirect(6, this, container, position)
        }
        // The holder is bound to position before its view is added to the container, and the
        // holder itself is returned as the key object that ViewPager passes back to the other
        // methods.
        var pager = holderPool.peekHolder()
        if (pager == null) {
            pager = itemAdapter.createPager(container, itemAdapter.getItemViewType(position))
        }
        itemAdapter.bindPager(pager, position)
        container.addView(pager.itemView)
        return pager
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17768, 11)
        if (redirector != null) {
            return redirector.redirect(11, this, view, item) as Boolean
        }
        val pager = item as? FullScreenViewHolder
        // A view belongs to a key object only when it is that holder's itemView; non-holder
        // objects never match.
        return view == pager?.itemView
    }
}
