/*
 * Wraps a ViewPager and its ChannelPagerAdapter behind the ThemeableChannelView interface, so
 * callers can switch, theme and fill channel pages without touching either one directly. Page
 * position and page-change listeners go to the ViewPager; data, theming, callbacks and fragment
 * lookup go to the adapter. The constructor binds the two before any other member runs, and every
 * member reads the lateinit fields it sets. Each redirect-checked member hands its call to a
 * redirector registered under class id 30748 and its own index, and returns that result in place
 * of the local body.
 */
package com.tencent.news.submenu

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.list.protocol.IChannelModel

class ChannelPager(adapter2: ChannelPagerAdapter, viewPager2: ViewPager) : ThemeableChannelView {
    private lateinit var adapter: ChannelPagerAdapter
    private lateinit var viewPager: ViewPager

    /**
     * Stores both references and attaches the adapter to the pager, so the pager draws its pages
     * from the same adapter that setData and applyTheme later act on.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(30748, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, adapter2, viewPager2)
        } else {
            this.adapter = adapter2
            this.viewPager = viewPager2
            viewPager2.setAdapter(adapter2)
        }
    }

    override fun applyTheme() {
        val redirector = PatchRedirectCenter.getRedirector(30748, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this)
            return
        }
        this.adapter.applyTheme()
    }

    override fun addOnPageChangeListener(onPageChangeListener: ViewPager.OnPageChangeListener) {
        val redirector = PatchRedirectCenter.getRedirector(30748, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, onPageChangeListener)
            return
        }
        this.viewPager.addOnPageChangeListener(onPageChangeListener)
    }

    override fun getCurrentPosition(): Int {
        val redirector = PatchRedirectCenter.getRedirector(30748, 7.toShort())
        return if (redirector != null) {
            redirector.redirect(7.toShort(), this) as Int
        } else this.viewPager.getCurrentItem()
    }

    override fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(30748, 4.toShort())
        if (redirector != null) {
            // Position and smoothScroll are boxed into one Object array and spread as varargs, so
            // the redirector receives this, position and smoothScroll in that order.
            redirector.redirect(4.toShort(), *arrayOf<Any?>(this, position, smoothScroll))
            return
        }
        this.viewPager.setCurrentItem(position, smoothScroll)
    }

    override fun setData(list: List<IChannelModel>?) {
        val redirector = PatchRedirectCenter.getRedirector(30748, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, list)
            return
        }
        this.adapter.setData(list)
    }

    /**
     * The callbacks are handed to the adapter's setViewPager, not to the ViewPager, and a null
     * value is passed on as it is.
     */
    override fun setPageSwitchCallback(ChannelPageCallbacks: ChannelPageCallbacks?) {
        val redirector = PatchRedirectCenter.getRedirector(30748, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, ChannelPageCallbacks)
            return
        }
        this.adapter.setViewPager(ChannelPageCallbacks)
    }

    /**
     * Here reloading amounts to the adapter's release call; this method does not read any data
     * itself.
     */
    override fun reloadData() {
        val redirector = PatchRedirectCenter.getRedirector(30748, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this)
            return
        }
        this.adapter.release()
    }

    /**
     * Resolves through getFragmentAt, so the page host is whatever fragment the adapter finds for
     * that position, which the return type allows to be null.
     */
    override fun getItem(position: Int): ListPageHost? {
        val redirector = PatchRedirectCenter.getRedirector(30748, 15.toShort())
        return if (redirector != null) {
            redirector.redirect(15.toShort(), this, position) as ListPageHost?
        } else getFragmentAt(position)
    }

    /**
     * Resolves through getPrimaryFragment, so the page host is the adapter's current fragment.
     */
    override fun getCurrentItem(): ListPageHost? {
        val redirector = PatchRedirectCenter.getRedirector(30748, 16.toShort())
        return if (redirector != null) {
            redirector.redirect(16.toShort(), this) as ListPageHost?
        } else getPrimaryFragment()
    }

    /**
     * The number of channel pages its adapter holds.
     */
    override fun getCount(): Int = this.adapter.count

    /**
     * Returns the ViewPager itself as the view to place in a layout.
     */
    override fun getPagerView(): View {
        val redirector = PatchRedirectCenter.getRedirector(30748, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this) as View
        } else this.viewPager
    }

    override fun getData(): List<IChannelModel>? {
        val redirector = PatchRedirectCenter.getRedirector(30748, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as List<IChannelModel>?
        }
        return this.adapter.getData()
    }

    /**
     * Looks up the fragment for a page position through the adapter's findFragment; the result may
     * be null.
     */
    fun getFragmentAt(position: Int): BaseListFragment? {
        val redirector = PatchRedirectCenter.getRedirector(30748, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, position) as BaseListFragment?
        }
        return this.adapter.findFragment(position)
    }

    /**
     * Returns the adapter's current fragment, which getCurrentItem exposes as the page host.
     */
    fun getPrimaryFragment(): BaseListFragment {
        val redirector = PatchRedirectCenter.getRedirector(30748, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this) as BaseListFragment
        }
        return this.adapter.getCurrentFragment()
    }
}
