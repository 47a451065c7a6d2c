/*
 * Holds the views of the title-page layout used by description and series sub pages. All child
 * views are looked up once in init. The close button calls host.hide(), the report button's click
 * listener is cleared, and the channel bar background is applied through SkinHelper.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.findChildView
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

internal class SubPageTitleHolder constructor(view: View, host: SubPageContract) : SubPageContract.ViewHolder(view,
    VideoResIds.VIEW_RES_ID_18) {

    val titleView: TextView
    val channelBar: ChannelBar
    val container: FrameLayout

    init {
        with(view) {
            findViewById<View>(ResIds.reportButton).setOnClickListener(null)
            findViewById<View>(ResIds.closeButton).setOnClickListener { host.hide() }
            titleView = ResIds.titleText.findChildView(this)
            channelBar = ResIds.channelBarId.findChildView(this)
            // The container is the frame that callers fill with the page's own content below the
            // title and channel bar.
            container = VideoResourceIds.RES_ID_076.findChildView(this)
            SkinHelper.setViewBackgroundRes(findViewById<View>(ResIds.channelBarId), ResDrawables.channelBarBackground)
        }

    }
}
