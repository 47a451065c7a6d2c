/*
 * Binds video anchor entries by reusing the image-text holder and replacing its picture section
 * with the video cover, a play button and a duration label. Tapping the cover opens the video
 * detail route when the entry has a video id, with click reporting around it. A registered factory
 * creates this holder only for the video layout type.
 */
package com.tencent.ilive.anchorhallcomponent

import android.view.View
import android.widget.ImageView
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class AnchorHallVideoViewHolder(view: View) : AnchorHallImageTextViewHolder(view) {
    val playBtn: ImageView by lazy { view.findViewById(ResIds.play_btn) }

    /**
     * The cover comes from vid_info, so an entry without video info shows no picture section.
     */
    override fun bindPictureSection(info: SingleAnchorPublishInfo) {
        bindCoverImage(info.vid_info?.pic, info)
    }

    fun bindCoverImage(url: String?, info: SingleAnchorPublishInfo) {
        // A missing or blank cover hides the play button, image and duration together, so nothing
        // left from an earlier binding stays visible.
        if (url.isNullOrBlank()) {
            playBtn.visibility = View.GONE
            messageImage.visibility = View.GONE
            bottomRightLabel.visibility = View.GONE
        } else {
            playBtn.visibility = View.VISIBLE
            messageImage.visibility = View.VISIBLE
            messageImage.setUrl(url, ImageType.LIST_IMAGE, ResIdsPrimary.bg_placeholder)
            bindAspectRatio(info)
            messageImage.setOnClickListener {
                handlePlayClick(info, this, it)
            }
            ViewUtils.setTextOrGone(bottomRightLabel, info.vid_info?.duration)
        }
    }

    companion object {
        private fun handlePlayClick(info: SingleAnchorPublishInfo, holder: AnchorHallVideoViewHolder, view: View) {
            // The two collector calls bracket the handling, so the click is reported even when
            // there is no vid and nothing opens.
            EventCollector.getInstance().onViewClickedBefore(view)
            if (info.vid_info?.vid != null) {
                RouterFacade.requestFromString(holder.messageImage.context, "live/rose/video/detail")
                        .putBoolean("is_play_live", true)
                        .putString("com.tencent.news.play_video", info.vid_info?.vid)
                        .putBoolean("com.tencent.news.play.video.copyright", true)
                        .go()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    @LiveRegListItemRegister
    class VideoViewHolderFactory : ListItemCreator {

        override fun createViewHolder(view: View, viewType: Int): AnchorHallViewHolder? {
            // Returning null for other types lets AnchorHallViewFactory.createHolder try the next
            // creator or fall back.
            return if (viewType == getViewType()) AnchorHallVideoViewHolder(view) else null
        }

        fun getViewType(): Int {
            return AnchorHallIds.item_anchor_hall_video
        }
    }
}
