/*
 * Passes an Item and channel id to the header's CP panel and, for IpVideoHeaderView headers, to
 * its interaction bar.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.model.pojo.Item

class IpVideoHeaderBehavior(private val host: LongVideoPageParams, private val headerView: LongVideoContainer) {

    private val cpView: CpPanel = headerView.cpView
    /**
     * Null for other container types, in which case setData fills only the CP panel.
     */
    val interactionBar: IpVideoHeaderActionBar? by lazy { (getHeaderView() as? IpVideoHeaderView)?.getInteractionBar() }

    fun getHeaderView(): LongVideoContainer = headerView

    fun setData(item: Item, channelId: String) {
        cpView.setData(item, channelId)
        interactionBar?.setData(item, channelId, host)
    }
}
