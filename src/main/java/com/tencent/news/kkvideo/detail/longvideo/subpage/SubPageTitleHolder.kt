package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.findChildView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper2
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

/**
 * Bound to the VIEW_RES_ID_18 layout, the same id SubPageManager uses to cache and reuse this
 * holder.
 */
class SubPageTitleHolder constructor(view: View, host: SubPageContract) : SubPageContract.ViewHolder(view,
    VideoResIds.VIEW_RES_ID_18) {

    val titleView: TextView
    val channelBar: ChannelBar
    val container: FrameLayout

    init {
        with(view) {
            // The report button is given a null listener, so taps on it do nothing here.
            findViewById<View>(ResIds.REPORT_BUTTON).setOnClickListener(null)
            // Closing asks the host to hide the sub page rather than acting on the view directly.
            findViewById<View>(ResIds.CLOSE_BUTTON).setOnClickListener { host.hide() }
            titleView = ResIds.TITLE_ID.findChildView(this)
            channelBar = ResIds.CHANNEL_BAR_ID.findChildView(this)
            container = VideoResourceIds.RES_ID_076.findChildView(this)
            // The channel bar is registered with attrGroup13 so its colours follow skin changes.
            SkinHelper2.skinAttrGroup(findViewById<View>(ResIds.CHANNEL_BAR_ID), AttrRes2.attrGroup13)
        }

    }
}
