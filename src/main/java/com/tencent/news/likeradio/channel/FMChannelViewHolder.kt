/*
 * Displays one channel row: a title, a cover image, and either a static icon or a looping Lottie
 * animation. The views are looked up once per holder. The animation is loaded in init, so bind
 * only has to start or stop it. bind picks which indicator shows from the item's currentPlaying
 * flag.
 */
package com.tencent.news.likeradio.channel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.setZipFromAssets
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.res.ResIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper

class FMChannelViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(ResIds.tv_card_title)
    private val iconView: ImageView = view.findViewById(NewsTabIdRes.iv_icon_view)
    private val coverView: AsyncImageView = view.findViewById(ResIds.tab_bar_icon)
    private val animationView: LottieAnimationView = view.findViewById(ResIds.iv_lottie_icon)

    init {
        // Loaded once when the holder is created, so rebinding a recycled holder does not reload
        // the file.
        animationView.setZipFromAssets(AppUtil.getGlobalApplication(), "animation/audio_ip_loading.lottie");
        animationView.loop(true)
    }

    fun bind(item: FMChannelItem) {
        // The title comes from tagName, not defaultTitle.
        titleView.text = item.tagName
        coverView.setUrl(item.coverUrl, ImageType.SMALL_IMAGE, NewsTabAttrRes.bg_page)

        // Holders are recycled, so both branches set both views. A row that was animating and is
        // rebound to a channel that isn't playing stops animating and shows the icon again.
        if (item.currentPlaying) {
            ViewVisibilityHelper.setVisibleOrGone(iconView, false)
            ViewVisibilityHelper.setVisibleOrGone(animationView, true)
            animationView.playAnimation()
        } else {
            // Cancelling before hiding stops the looping animation instead of leaving it running
            // on a hidden view.
            animationView.cancelAnimation()
            ViewVisibilityHelper.setVisibleOrGone(animationView, false)
            ViewVisibilityHelper.setVisibleOrGone(iconView, true)
        }
    }
}
