/*
 * Binds a PicShowListItem into a card with image, title, corner label, footer, tag and guest info,
 * and acts as an auto-play target for video items. onBindContent casts the holder data and hands
 * it to bindItem, which fills the views and shows the video-only ones only for video-type items.
 * playVideo passes a chain of checks, then asks playListener or the owning ChannelListView's
 * listConfig to start playback. The relative margins report the image's edges in a shared origin.
 */
package com.tencent.news.framework.list.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.player.PullRefreshHelper
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cornerlabel.BigCornerLabel2
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.type.GuestInfoHolder
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView

class VideoNewsViewHolder(view: View) : BaseNewsViewHolder<PicShowListItem>(view), VideoTabPlayer, VideoPlayable {
    lateinit var image: AsyncImageView
    lateinit var title: TextView
    private lateinit var videoView: TNVideoView
    lateinit var footerView: View
    var cornerLabel: BigCornerLabel2? = null
    lateinit var tagView: View
    /**
     * When set, this takes precedence over the ChannelListView config in playVideo.
     */
    var playListener: VideoPlayCallback? = null


    lateinit var imageBehavior: LargeImageBehavior

    lateinit var itemBinder: GuestInfoHolder

    init {
        image = view.findViewById(ResIds.image)
        imageBehavior = LargeImageBehavior()
        cornerLabel = view.findViewById(ResIds.corner_label)
        title = view.findViewById(ResIds.title)
        videoView = view.findViewById(ResIds.videoView)
        footerView = view.findViewById(ResIds.footer)
        tagView = view.findViewById(ResIds.tag_text)
        itemBinder = GuestInfoHolder(context, view)
    }

    override fun getVideoView(): TNVideoView? = videoView

    override fun getItem(): Item {
        return (currentData as PicShowListItem).item
    }

    override fun getRelativeTopMargin(): Int {
        return computeTopMargin()
    }

    override fun getRelativeBottomMargin(): Int {
        return computeBottomMargin()
    }

    override fun getExtraInfo(key: String?): Any? {
        return null
    }

    override fun playVideo(checkPlayNetUnlimited: Boolean): Boolean {
        // Each guard below returns false without requesting playback; the order is the
        // ClientExpHelper flag and item type, then the user setting, then the channel given by
        // dataKey.
        if (ClientExpHelper.isIpGridCellAutoPlayDisabled() || !ListItemUtils.isVideoTypeItem(item)) {
            return false
        }

        // 未打开必要的配置，返回
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return false
        }

        // 屏蔽某一些频道，返回
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(dataKey)) {
            return false
        }

        // If neither playListener nor a ChannelListView is available, or that view has no
        // listConfig, the method returns false.
        if (playListener != null) {
            // The position comes from the bound PicShowListItem, and the fourth argument is true
            // here and in the listConfig path alike.
            playListener!!.onWannaPlayVideo(this, item, (currentData as PicShowListItem).position, true, checkPlayNetUnlimited)
            return true
        } else if (itemLogic is ChannelListView) {
            val listConfig = (itemLogic as ChannelListView).listConfig ?: return false
            listConfig.onWannaPlayVideo(this, item, (currentData as PicShowListItem).position, true, checkPlayNetUnlimited)
            return true
        }
        return false
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindItem(data as PicShowListItem)
    }

    /**
     * For example, image.bottom 300, itemView.top 120 and an item top of 0 give 420.
     */
    fun computeBottomMargin(): Int {
        // Like the top margin, itemView.top is added here, so the two values are
        // measured from the same origin.
        return this.image.bottom + this.itemView.top + PullRefreshHelper.getItemTop(this.itemView as? ViewGroup)
    }

    /**
     * Because both methods share this origin, the bottom value minus the top value equals the
     * image height.
     */
    fun computeTopMargin(): Int {
        return this.image.top + this.itemView.top + PullRefreshHelper.getItemTop(this.itemView as? ViewGroup)
    }

    fun bindItem(listItem: PicShowListItem) {
        this.imageBehavior.loadImage(null, this.dataKey, this.image, listItem.item)
        this.cornerLabel?.setData(listItem.item)
        this.title.text = StringUtil.nullToEmpty(listItem.item.title)
        // Both branches set all three views, so a rebound holder never keeps the previous item's
        // visibility.
        if (ListItemUtils.isVideoTypeItem(listItem.item)) {
            ViewUtils.setVisibleOrGone(this.footerView, true)
            ViewUtils.setVisibleOrGone(this.cornerLabel, true)
            ViewUtils.setVisibleOrGone(this.tagView, true)
        } else {
            ViewUtils.setVisibleOrGone(this.footerView, false)
            ViewUtils.setVisibleOrGone(this.cornerLabel, false)
            ViewUtils.setVisibleOrGone(this.tagView, false)
        }
        // Guest info is bound only when the item is non-null.
        listItem.item?.let { this.itemBinder.bind(it, this.dataKey) }
    }
}
