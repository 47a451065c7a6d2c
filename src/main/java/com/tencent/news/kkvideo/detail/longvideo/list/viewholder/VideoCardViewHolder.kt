/*
 * Shows one video card: cover, title, author avatar and formatted play count. Its right margin
 * depends on whether the model is marked played. Views and the avatar behavior are set up once in
 * init, and each bind only fills them.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.nb.view.RoundedFrameLayout

@VisibleForTesting
class VideoCardViewHolder(root: View) : BaseViewHolder<ListItemHolder?>(root) {
    private val coverImage: AsyncImageView
    private val titleView: TextView
    private val portraitView: PortraitView
    private val playCountView: TextView
    private val portraitBehavior: GuestAvatarBehavior
    /**
     * The holder is cast to LongVideoItemModel; a null model or null item leaves the views showing
     * whatever they held before.
     */
    override fun onBindContent(holder: ListItemHolder?) {
        bindVideoInfo(holder as LongVideoItemModel?)
    }

    fun bindVideoInfo(model: LongVideoItemModel?) {
        if (model != null) {
            val item = model.item
            if (item != null) {
                coverImage.setUrl(
                    ListItemUtils.getCoverImageUrl(item), ImageType.LARGE_IMAGE,
                    ResDrawables.default_video_bg
                )
                titleView.text = item.title
                portraitBehavior.bindGuest(item, dataKey)

                // 播放量
                val playCount = StringUtil.parseIntOrDefault(item.playVideoInfo?.playcount, 0)
                // The play count string is parsed with 0 as the default and then formatted as
                // count text.
                playCountView.text = StringUtil.formatLongCount(playCount.toLong())

                // Played models get the D1 right margin and all others get D12.
                ViewUtils.setRightMarginFromDimen(itemView, if (model.played) ResourceIds.D1 else ResourceIds.D12)
            }
        }
    }

    init {
        coverImage = root.findViewById(VideoResourceIds.videoCover)
        titleView = root.findViewById(ResIds.title)
        portraitView = root.findViewById(VideoResourceIds.videoPortrait)
        playCountView = root.findViewById(VideoResourceIds.videoPlayCount)

        // 圆角
        val roundedLayout = root.findViewById<RoundedFrameLayout>(ResIds.coverContainer)
        // The cover container is rounded with the D12 dimension as its corner radius.
        roundedLayout.setCornerRadius(DimenUtils.getDimenFloat(ResourceIds.D12))

        // The avatar behavior uses the same PortraitView as both portrait and container, at SMALL2
        // size.
        portraitBehavior = object : GuestAvatarBehavior() {
            override fun getPortraitView(): PortraitView {
                return this@VideoCardViewHolder.portraitView
            }

            override fun getPortraitConfig(): PortraitSizeConfig {
                return PortraitSize.SMALL2
            }

            override fun getAvatarContainer(): View {
                return this@VideoCardViewHolder.portraitView
            }
        }
    }
}
