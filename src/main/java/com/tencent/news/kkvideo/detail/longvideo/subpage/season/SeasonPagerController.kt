/*
 * Keeps a ViewPager of seasons and the ChannelBar tab strip of a sub page in step, and stores the
 * chosen index in the page's ipController. The constructor sets the title, then hides the bar when
 * there are fewer than two season options; otherwise it shows the bar and reports exposure as tabs
 * bind. setPagerAdapter has to run before paging works, since it restores the stored index,
 * attaches the adapter and this listener, jumps to the page and wires tab clicks. onPageSelected
 * writes the shared currentIndex, and the bar highlights it once scrolling settles. Every method
 * first defers to a redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.season

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.report.SeasonExposureReporter
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelView
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.beaconreport.BeaconEventBuilder

internal class SeasonPagerController(
    title: String?,
    @JvmField val context: LongVideoPageParams,
    @JvmField val subPage: ChannelViewHolder
) : ChannelView, ViewPager.OnPageChangeListener {
    /**
     * Last selected page, shared by the page callbacks and the bar highlight.
     */
    @JvmField
    var currentIndex = 0
    @JvmField
    val channelBar: ChannelBar = subPage.getChannelBar()
    @JvmField
    val viewPager: ViewPager = subPage.getViewPager()

    @JvmField
    var reporter: SeasonExposureReporter? = context.services.reportService

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, title, context, subPage)
        } else {
            // A null or empty title falls back to the fixed default label.
            subPage.getTitle().text = title?.takeIf { it.isNotEmpty() } ?: "往期节目"
            val model = context.services.ipController
            // A missing controller or option list counts as zero seasons.
            val size = model?.getSeasonOptions()?.size ?: 0
            // For example, one season gives size 1, so the bar is hidden and its bind listener is
            // cleared, and no tab exposures are reported.
            if (size < 2) {
                if (channelBar != null && channelBar.visibility != View.GONE) {
                    channelBar.visibility = View.GONE
                }
                channelBar.setOnBindDataListener(null)
            } else {
                if (channelBar != null && channelBar.visibility != View.VISIBLE) {
                    channelBar.visibility = View.VISIBLE
                }
                // Each time a tab binds, its exposure is reported with the "extendList" tag.
                channelBar.setOnBindDataListener { index: Int, channelItem: ChannelItem ->
                    val bindRedirector: IPatchRedirector? =
                        PatchRedirectCenter.getRedirector(16673, 13.toShort())
                    if (bindRedirector != null) {
                        bindRedirector.redirect(13.toShort(), this, index, channelItem)
                    } else {
                        reporter?.reportExposure(channelItem, "extendList")
                    }
                }
            }
        }
    }

    /**
     * Only the page listener is removed; the bar's click and bind listeners stay set.
     */
    override fun onHide() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        viewPager.removeOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, state)
            return
        }
        // The highlight moves only when the pager goes idle, not during a drag; onPageScrolled
        // handles the sliding motion.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            channelBar.setActive(currentIndex)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 11.toShort())
        if (redirector != null) {
            // This redirect passes its arguments as one array instead of as separate values.
            redirector.redirect(
                11.toShort(),
                arrayOf<Any?>(this, position, positionOffset, positionOffsetPixels)
            )
            return
        }
        // The bar follows the drag by fraction: position 1 with offset 0.5 means halfway from page
        // 1 to page 2.
        channelBar.scrollBySlide(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, position)
            return
        }
        // The controller keeps the index so that a later setPagerAdapter can restore it.
        currentIndex = position
        context.services.ipController?.setSelectedIndex(position)
    }

    override fun setChannelData(item: Item?, channels: List<ChannelItem>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, item, channels)
            return
        }
        // Only channels feed the bar; item is not used here.
        channelBar.initData(channels)
    }

    override val holder: ChannelViewHolder
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 15.toShort())
            if (redirector != null) {
                return redirector.redirect(15.toShort(), this) as ChannelViewHolder
            }
            // The value comes through getSubPage, so a redirector on that method also applies
            // here.
            return getSubPage()
        }

    override fun setPagerAdapter(adapter: PagerAdapter?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, adapter)
            return
        }
        // Restores the earlier selection, or uses 0 when there is no controller.
        currentIndex = context.services.ipController?.getSelectedIndex() ?: 0
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        // Jumps without animation to the restored page.
        viewPager.setCurrentItem(currentIndex, false)
        channelBar.setOnChannelBarClickListener { index ->
            val clickRedirector: IPatchRedirector? =
                PatchRedirectCenter.getRedirector(16673, 14.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(14.toShort(), this, index)
            } else {
                // A tab click reports an event and jumps without animation; the resulting
                // onPageSelected then updates currentIndex and the controller.
                BeaconEventBuilder("previous_season_click")
                    .put2("value", "extendList")
                    .report()
                viewPager.setCurrentItem(index, false)
            }
        }
        // Highlights the restored tab at once, since a jump without a drag may not produce an idle
        // scroll state.
        channelBar.setActive(currentIndex)
    }

    fun getSubPage(): ChannelViewHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16673, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as ChannelViewHolder
        }
        return subPage
    }

}
