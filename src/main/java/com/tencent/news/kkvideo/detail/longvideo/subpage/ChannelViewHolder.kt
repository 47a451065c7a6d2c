/*
 * Holds the channel sub-page views, looked up once from the inflated layout: title, optional
 * subtitle, channel bar and pager, exposed through getters. Close clicks hide the sub-page through
 * the given contract, and report clicks are only tracked. Each click handler is wrapped in before
 * and after tracking calls.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.findChildView
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal class ChannelViewHolder(
    view: View, contract: SubPageContract
) : SubPageContract.ViewHolder(view, VideoResIds.channelSubPageViewType) {

    fun getTitle(): TextView {
        return title
    }

    fun getSubtitle(): TextView? {
        return subtitle
    }

    fun getChannelBar(): ChannelBar {
        return channelBar
    }

    fun getViewPager(): ViewPager {
        return viewPager
    }

    private val title: TextView
    /**
     * Nullable, so callers of getSubtitle must handle a missing subtitle.
     */
    private val subtitle: TextView?
    private val channelBar: ChannelBar
    private val viewPager: ViewPager

    init {
        // Clears any click listener on the back button; only close and report get handlers here.
        view.findViewById<View>(ResIds.backButton).setOnClickListener(null)
        view.findViewById<View>(ResIds.closeButton).setOnClickListener {
            onCloseClick(contract, it)
        }
        title = findChildView(ResIds.titleText, view)
        subtitle = findChildView(VideoResourceIds.subtitleText, view)
        channelBar = findChildView(ResIds.channelBarId, view)
        viewPager = findChildView(ResIds.viewPagerId, view)
        findChildView<ViewGroup>(ResIds.reportButton, view).setOnClickListener {
            onReportClick(it)
        }

        // The channel bar is looked up again by its id to apply the skinned background drawable.
        val id = ResIds.channelBarId
        SkinHelper.setViewBackgroundRes(view.findViewById(id), ResDrawables.channelBarBackground)

    }

    companion object {
        /**
         * Sits in the companion, so the contract is passed in explicitly; the hide runs between
         * the tracking start and end calls, around the state change.
         */
        fun onCloseClick(
            contract2: SubPageContract, view: View?
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            contract2.hide()
            EventCollector.getInstance().onViewClicked(view)
        }

        // The click is only reported, no further action.
        fun onReportClick(view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
