/*
 * Binds a RelatedVideoCell's Item into a row that shows title, source, comment count, time, cover
 * and duration, and highlights the row that is playing. bindCell drives binding: it sets top
 * padding from the position, fills the text, loads the cover, and applies the playing state read
 * from the item's "key_is_playing" extra. Playback changes arrive as write-back events with code
 * 45. Each holder compares the event key with its item id, restyles itself, posts a VideoEventTag
 * when its row becomes the playing one, and stores the flag on the item, so rebinding or
 * reattaching restores the same state. The imageUrl field remembers the last cover URL loaded, so
 * binding the same URL again does not reload it.
 */
package com.tencent.news.video.relate.list.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.data.ItemClassifier
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.ImageLoaderUtils
import com.tencent.news.video.event.VideoEventTag
import java.util.Locale

class RelatedVideoViewHolder(view: View) : BaseNewsViewHolder<RelatedVideoCell>(view) {

    /**
     * These two colors are swapped on the title by updateTitleStyle according to the playing
     * state.
     */
    private val selectedTextColor = ResColors.textHighlight
    private val normalTextColor = ResColors.textNormal
    /**
     * Holds the last cover URL passed to the image loader; updateCoverImage compares against it to
     * skip reloading the same image.
     */
    private var imageUrl: String = ""

    private val titleView: TextView = view.findViewById(ShortVideoIds.titleId)
    private val sourceView: TextView = view.findViewById(ShortVideoIds.sourceId)
    private val commentCountView: TextView = view.findViewById(ShortVideoIds.commentCountId)
    private val timeView: TextView = view.findViewById(ShortVideoIds.timeId)
    private val placeholderView: ImageView = view.findViewById(ShortVideoIds.placeholderId)
    private val coverImageView: RoundedAsyncImageView = view.findViewById(ShortVideoIds.coverImageId)
    /**
     * Resolved lazily; the first access happens in init through applyTextFont.
     */
    private val duration: TextView by lazy {
        view.findViewById(ShortVideoIds.durationId)
    }

    private val playingAnimationView: LottieAnimationView = view.findViewById(ResIds.playingLottie)
    private val playingIconView: View = view.findViewById(ResIds.playingIcon)
    /**
     * Both indicators are always shown or hidden together by setPlayingState.
     */
    private val playingViews = listOf(playingIconView, playingAnimationView)

    /**
     * Reads the flag that onReceiveWriteBackEvent stores on the item; an absent or non-Boolean
     * extra, or no item, counts as not playing.
     */
    private val isPlaying get() = currentData.item?.getExtraData("key_is_playing") as? Boolean ?: false


    /**
     * Configures the Lottie indicator once per holder to load from a URL and loop without end,
     * restarting each cycle; it only starts running inside setPlayingState.
     */
    init {
        playingAnimationView.setAnimationFromUrl(LottieUrls.getCarePlayingLottie())
        playingAnimationView.repeatCount = LottieDrawable.INFINITE
        playingAnimationView.repeatMode = LottieDrawable.RESTART
        duration.applyTextFont()
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // A recycled row can be reattached after another item started playing, so the indicator is
        // reapplied from the stored flag.
        setPlayingState(isPlaying)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        if (event == null) return
        // 播放状态变化的回写事件
        if (45 == event.code) {
            // Every holder that receives the event recomputes its own state: the row whose item id
            // equals the key turns on, and all others turn off.
            val isPlaying: Boolean = event.key == currentData.item?.id
            setPlayingState(isPlaying)
            // With no bound item the view is still restyled, but nothing is posted or stored.
            val item: Item = currentData.item ?: return
            notifyPlayingChanged(item, isPlaying)
            // Storing the flag lets the isPlaying getter restore it after rebinding or
            // reattaching.
            item.putExtraData("key_is_playing", isPlaying)
        }
    }

    fun setTitle(item: Item) {
        titleView.text = StringUtil.nullToEmpty(item.title)
    }

    override fun onBindContent(data: ListItemHolder?) {
        // A null cell goes on to bindCell, which clears the row through reset.
        bindCell(data as RelatedVideoCell?)
    }

    fun bindCell(cell: RelatedVideoCell?) {
        // Padding is applied before the null check, so an empty cell still gets spacing; a null
        // cell is treated as position 0.
        setTopSpacing(cell?.position ?: 0)
        val item: Item = cell?.item ?: run {
            reset()
            return
        }
        setTitle(item)
        updateMetaInfo(item)
        updateCoverImage(item)
        // State comes from the item's stored flag, so a rebound row keeps its highlight;
        // notifyPlayingChanged posts only when that flag is true.
        setPlayingState(isPlaying)
        notifyPlayingChanged(item, isPlaying)
        updateDuration(item)
    }

    fun updateDuration(item: Item) {
        // Items that are neither a video type nor carry a video leave the duration text unchanged.
        if (ListItemUtils.isVideoTypeItem(item) || item.isWithVideo) {
            val result: String?
            result = if (item.isVideoSpecial && !StringUtil.isEmptyOrZeroNumber(item.videoNum)) {
                String.format(Locale.CHINA, "%s视频", StringUtil.formatCount(item.getVideoNum()))
            } else {
                item.getVideoDuration()
            }
            this.duration.text = result
        }
    }

    fun updateCoverImage(item: Item) {
        // Vertical videos prefer a non-blank miniVideoPic and fall back to the generic cover URL
        // when it is null or blank.
        val coverImageUrl = if (item.isVerticalVideo()) {
            item.miniVideoPic?.takeUnless { it.isNullOrBlank() } ?: ListItemUtils.getCoverImageUrl(item)
        } else {
            ListItemUtils.getCoverImageUrl(item)
        }

        // Returning early on an unchanged URL avoids a repeat load when the same item is bound
        // again.
        if (imageUrl == coverImageUrl) return

        imageUrl = coverImageUrl

        // The placeholder is hidden first and then handed to loadBlurredImage; the visibility
        // check only writes the visibility when it differs.
        placeholderView.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        ImageLoaderUtils.loadBlurredImage(coverImageView, coverImageUrl, placeholderView)
    }

    fun updateMetaInfo(item: Item) {
        val commentCount = ListItemUtils.getCommentCount(item)
        // A count of 12 shows "12评"; zero or a negative count hides the view instead.
        if (commentCount > 0) {
            commentCountView.text = "${commentCount}评"
            commentCountView.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        } else {
            commentCountView.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        }
        timeView.text = TimeFormatUtil.formatTimeLineTime(item.timestamp)
        sourceView.text = item.source
    }

    fun setTopSpacing(position: Int) {
        // Position 0 gets no top padding and every later row gets itemTopSpacing, so the gap
        // appears only between rows.
        if (position == 0) {
            ViewUtils.setPaddingTop(itemView, 0)
        } else {
            ViewUtils.setPaddingTop(itemView, DimenUtils.getDimen(ResourceIds.itemTopSpacing))
        }
    }

    fun setPlayingState(isPlaying: Boolean) {
        if (isPlaying) {
            playingViews.forEach { it?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE }
            playingAnimationView.playAnimation()
        } else {
            playingViews.forEach { it?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE }
            playingAnimationView.cancelAnimation()
        }
        // Title color and weight follow the same flag, so callers only need setPlayingState.
        updateTitleStyle(isPlaying)
    }

    fun updateTitleStyle(isPlaying: Boolean) {
        if (isPlaying) {
            SkinUtil.setTextColor(titleView, selectedTextColor)
            titleView.paint.isFakeBoldText = true
        } else {
            SkinUtil.setTextColor(titleView, normalTextColor)
            titleView.paint.isFakeBoldText = false
        }
    }

    fun notifyPlayingChanged(item: Item, isPlaying: Boolean) {
        // Only a row that is playing posts an event; stopping posts nothing.
        if (!isPlaying) return
        // The album index info for the item is wrapped in a VideoEventTag and posted on the
        // default RxBus.
        val screenChannel = ItemClassifier.getVideoAlbumIndexInfo(item)
        RxBus.getDefault().post(VideoEventTag(screenChannel))
    }

    /**
     * Clears the four text fields and switches off the playing state; the cover, the duration and
     * the imageUrl cache stay as they were.
     */
    fun reset() {
        titleView.text = ""
        sourceView.text = ""
        commentCountView.text = ""
        timeView.text = ""
        setPlayingState(false)
    }
}
