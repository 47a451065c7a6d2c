/*
 * Binds a playback-highlight list cell. It reads a HighlightVideoInfo from the item's extra data,
 * fills in the title, cover and duration, reports full exposure, and publishes an EventDescriptor
 * over RxBus when the cell is tapped. Its playing state is set once on bind from the host
 * context's player params, then refreshed by each PlayingVideoEvent. Both paths go through
 * updatePlayingState, which switches the background, the duration badge and the playing animation
 * together.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.ilive.audience.AudienceColors
import com.tencent.ilive.audience.AudienceResourceIds
import com.tencent.ilive.audiencepages.room.PlayerParamsProvider
import com.tencent.ilive.audiencepages.room.tabs.cache.HighlightVideoInfo
import com.tencent.ilive.base.event.EventDescriptor
import com.tencent.ilive.base.event.PlayingVideoEvent
import com.tencent.ImageDefaults
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.AppUtil
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class LivePlaybackHighlightCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Holds the PlayingVideoEvent subscription made in onBindData.
     */
    private val subscriptionHelper by lazy { SubscriptionHelper() }

    private val rootLayout: LinearLayout by lazy {
        itemView.findViewById(AudienceResourceIds.ROOT_LAYOUT)
    }
    private val highlightTitle: TextView by lazy {
        itemView.findViewById(AudienceResourceIds.HIGHLIGHT_TITLE)
    }
    private val highlightCover: RoundedAsyncImageView by lazy {
        itemView.findViewById(AudienceResourceIds.HIGHLIGHT_COVER)
    }
    private val durationLayout: View by lazy {
        itemView.findViewById(AudienceResourceIds.DURATION_LAYOUT)
    }
    private val durationText: TextView by lazy {
        itemView.findViewById(AudienceResourceIds.DURATION_TEXT)
    }
    /**
     * The Lottie asset is loaded only on first access, so later binds reuse the configured view.
     */
    private val playingAnim: LifeCycleLottieAnimationView by lazy {
        itemView.findViewById<LifeCycleLottieAnimationView>(AudienceResourceIds.PLAYING_ANIM).also {
            it.setZipFromAssets(it.context, "animation/icon_video_playing.lottie")
        }
    }
    private val playingLayout: View by lazy {
        itemView.findViewById(AudienceResourceIds.PLAYING_LAYOUT)
    }

    override fun onBindContent(data: ListItemHolder) {
        // The cast throws ClassCastException if the holder is given any other item type.
        onBindData(data as LivePlaybackHighlightCellItem)
    }

    fun onBindData(data: LivePlaybackHighlightCellItem?) {
        // A missing item, a missing extra or an extra of another type ends binding here, and every
        // view keeps whatever an earlier bind set.
        val info = data?.getItem()?.getExtraData("key_playback_highlight_video") as? HighlightVideoInfo ?: return

        rootLayout.reportExposureFull("em_live_part", true, true) {
            it.putParam("video_vid", info.vid.orEmpty())
        }

        highlightTitle.text = info.name
        highlightCover.setUrl(info.cover, ImageType.LARGE_IMAGE, ImageDefaults.PLACEHOLDER)
        // A null duration is shown as "00:00".
        durationText.text = info.duration ?: "00:00"

        rootLayout.setOnClickListener { onHighlightClick(info, it) }

        // If the context is not a PlayerParamsProvider, currentVid is null, so the cell counts as
        // playing only when info.vid is also null.
        val currentVid = (context as? PlayerParamsProvider)?.playerParams?.vid
        updatePlayingState(currentVid, info.vid)
        // Each later event carries the now-playing vid in its message and reruns the same match
        // for this cell's info.
        subscriptionHelper.subscribe(PlayingVideoEvent::class.java) { onPlayerEvent(info, it) }
    }

    private fun onPlayerEvent(info: HighlightVideoInfo, event: PlayingVideoEvent) {
        // The argument order does not matter here, because updatePlayingState only tests equality.
        updatePlayingState(info.vid, event.message)
    }

    // Marks the cell as playing and scrolls to it when both vids match.
    private fun updatePlayingState(currentVid: String?, infoVid: String?) {
        if (currentVid == infoVid) {
            val host = itemLogic as? ListItemHost
            // Scrolls the host list to this holder's adapter position; a missing host or recycler
            // view skips the scroll.
            host?.recyclerView?.setSelection(bindingAdapterPosition)

            rootLayout.setBackgroundColor(AppUtil.getColor(AudienceColors.PLAYING_BG))
            durationLayout.visibility = View.GONE
            playingAnim.playAnimation()
            playingLayout.visibility = View.VISIBLE
        } else {
            rootLayout.setBackgroundColor(AppUtil.getColor(AudienceColors.DEFAULT_BG))
            durationLayout.visibility = View.VISIBLE
            playingAnim.cancelAnimation()
            playingLayout.visibility = View.GONE
        }
    }

    /**
     * Taps are handled by the rootLayout listener set in onBindData.
     */
    override fun allowClick(): Boolean = false

    companion object {
        private fun onHighlightClick(info: HighlightVideoInfo, view: View) {
            // The collector calls wrap the publish, so the tap is recorded before and after the
            // EventDescriptor, which carries the vid, the cover and the VIP flag, goes out.
            EventCollector.getInstance().onViewClickedBefore(view)
            RxBus.getDefault().publish(EventDescriptor(
                vid = info.vid.orEmpty(),
                cover = info.cover.orEmpty(),
                needVip = info.needVip()
            ))
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
