/*
 * Channel sub-page view contract: accepts a pager adapter (release passes null) and channel data.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.model.pojo.Item

/**
 * 定义视图
 */
internal interface ChannelView : SubPageContract.SubPageView<ChannelViewHolder> {

    fun setPagerAdapter(adapter: PagerAdapter?)

    /**
     * The default body ignores the data, so an implementer that needs it must override this.
     */
    fun setChannelData(
        item: Item? = null,
        list: List<ChannelItem>,
    ) {
    }
}
