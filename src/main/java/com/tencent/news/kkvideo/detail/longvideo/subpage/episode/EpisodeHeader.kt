/*
 * Sets up a ChannelViewHolder as a single-page episode header. The channel bar is hidden, and the
 * title and optional subtitle are filled in once when the object is built. The holder's ViewPager
 * takes whatever adapter the presenter supplies, while hiding and channel data fall through to the
 * ChannelView defaults.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.episode

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelView
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.view.ViewUtils

internal class EpisodeHeader(
    title: String?, pageContext: LongVideoPageParams,
    override val holder: ChannelViewHolder
) : ChannelView {
    init {
        holder.getChannelBar().visibility = View.GONE
        val titleView = holder.getTitle()

        // A null or empty title falls back to a fixed literal, so the title view is never left
        // blank.
        titleView.text = title?.takeIf { it.isNotEmpty() } ?: "本期节目"
        // If the TV model service, its intro or the description is missing, setTextOrGone receives
        // null.
        ViewUtils.setTextOrGone(holder.getSubtitle(), pageContext.services.tvModelService?.getIntro()?.updateNotifyDesc)
    }

    override fun onHide() = super.onHide()

    override fun setChannelData(item: Item?, list: List<ChannelItem>) =
        super.setChannelData(item, list)

    /**
     * The presenter calls this from attach, and a null adapter is passed straight through to the
     * ViewPager.
     */
    override fun setPagerAdapter(adapter: PagerAdapter?) = holder.getViewPager().setAdapter(adapter)
}
