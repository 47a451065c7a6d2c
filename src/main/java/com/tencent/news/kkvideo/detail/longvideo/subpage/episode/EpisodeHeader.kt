package com.tencent.news.kkvideo.detail.longvideo.subpage.episode

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.kkvideo.detail.longvideo.ILongVideoPageContext
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelView
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.view.ViewUtils

class EpisodeHeader(
    title: String?, pageContext: ILongVideoPageContext,
    private val holder: ChannelViewHolder
) : ChannelView {
    init {
        // There is only one channel, so the channel bar stays hidden.
        holder.channelBar.visibility = View.GONE
        val titleView = holder.title

        // A null or empty title falls back to the default label.
        titleView.text = title?.takeIf { it.isNotEmpty() } ?: "本期节目"
        // Hides the subtitle when the detail model, its intro or the update note is missing.
        ViewUtils.setTextOrGone(holder.subtitle, pageContext.services.tvDetailModel?.intro?.updateNotifyDesc)
    }

    override fun getHolder(): ChannelViewHolder = holder

    override fun onHide() = super.onHide()

    override fun setChannelData(item: Item?, list: List<ChannelItem>) =
        super.setChannelData(item, list)

    override fun setPagerAdapter(adapter: PagerAdapter?) = holder.viewPager.setAdapter(adapter)
}
