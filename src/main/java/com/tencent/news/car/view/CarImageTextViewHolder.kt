/*
 * Binds one image-and-text card in a car channel list and keeps its playing look in step with the
 * shared audio player. Binding goes onBindContent, then bindItem, which fills the title, the info
 * line, the cover image and the click handler. While the view is attached, the holder listens to
 * the PlayListManager singleton, and each non-null state change re-runs updatePlayState. Attach
 * and detach must stay paired so the shared manager stops calling holders that are off screen. A
 * click starts or resumes audio through CarAudioManager and then opens the detail page.
 */
package com.tencent.news.car.view

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import car.api.model.CarChannelModel
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.car.CarAttrRes
import com.tencent.news.car.CarViewRes
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.controller.CarChannelCache
import com.tencent.news.car.utils.formatDuration
import com.tencent.news.car.utils.is724Channel
import com.tencent.news.car.utils.isCollectionChannel
import com.tencent.news.car.utils.isPostChannel
import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TingTingVoice
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.DefaultCoverItemBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.widget.nb.view.LottieAnimationEx
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 车娱乐广播，图文类型卡片
 */
class CarImageTextViewHolder(view: View) : BaseNewsViewHolder<CarNewsItem2>(view), PlayListManager.StateListener {
    /**
     * Each view is looked up lazily on first use, so these fields must not be read before itemView
     * is inflated.
     */
    val singleImage by lazy { itemView.findViewById<AsyncImageView>(R.id.news_card_image) }
    val pauseStatus by lazy {
        // The skin image is applied once, when the view is first looked up, not on every bind.
        itemView.findViewById<ImageView>(CarViewRes.viewCarHeader).apply {
            SkinHelper.setImageViewRes(this, CarAttrRes.attrCardDivider)
        }
    }
    val playingStatus by lazy {
        itemView.findViewById<LottieAnimationEx>(CarViewRes.viewCarContainer).apply {
            // The animation loops with no end; only the cancelAnimation calls in updatePlayState
            // stop it.
            setAnimationFromUrl("https://cdn.example/lottie/playing.lottie")
            setRepeatCount(ValueAnimator.INFINITE)
        }
    }
    val titleBehavior by lazy {
        TitleTextBehavior()
    }
    val title by lazy { itemView.findViewById<TextView>(R.id.news_card_title) }
    val cpName by lazy { itemView.findViewById<TextView>(R.id.media_name) }
    val coverImageMask by lazy {
        itemView.findViewById<View>(R.id.image_card_view_cover)
    }
    val cellBg by lazy {
        itemView.findViewById<View>(CarViewRes.viewCarAction)
    }
    val singleImageBehavior by lazy {
        DefaultCoverItemBehavior(R.color.pic_default_16_9)
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onAttachedToWindow(holder)
        // A recycled holder may come back after playback changed, so both the info line and the
        // play state are refreshed before listening again.
        updateInfoText(getChannelModel(), currentData?.item)
        updatePlayState()
        PlayListManager.getInstance().addListener(this)
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        // A null state is ignored; any other state triggers a fresh read of the global playStatus
        // rather than use of this value.
        if (state != null) {
            updatePlayState()
        }
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onDetachedFromWindow(holder)
        PlayListManager.getInstance().removeListener(this)
    }

    override fun onBindContent(holderData: ListItemHolder?) {
        bindItem(holderData as CarNewsItem2?)
    }

    fun getChannelModel(): CarChannelModel? {
        // The model is returned only when the item logic is a CarChannelCache; otherwise it is
        // null, and the channel checks in updateInfoText receive null.
        return (getItemLogic() as? CarChannelCache)?.carChannelModel
    }

    fun bindItem(data: CarNewsItem2?) {
        // If data or its item is null, nothing is rebound and the views keep their previous
        // content.
        data ?: return
        val itemData = data.item ?: return
        val channelModel = getChannelModel()
        bindTitle(itemData)
        updateInfoText(channelModel, itemData)
        bindImageAndClick(itemData, channelModel, data)
    }

    /**
     * 获取需要播放的id
     */
    fun getTargetId(): String {
        // Prefers the item's target_id, then the card's channel, then an empty string; for
        // example, a null target_id with channel "abc" gives "abc". The cast requires currentData
        // to be a CarNewsItem2.
        return (currentData as CarNewsItem2).item?.target_id ?: (currentData as CarNewsItem2).channel ?: ""
    }

    /**
     * 跳转到详情页
     */
    fun openDetail(item: Item, channel: String?, model: CarChannelModel?) {
        // Passes the channel model and the resolved target id to the detail page and clears
        // activities above it if it is already on the stack.
        RouterFacade.requestForItemChannel(context3, item, channel)
            .withExtra("com.tencent.news.list.protocol.IChannelModel", model)
            .withString("target_id", getTargetId())
            .withBoolean("hide_web_title", true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .start()
    }

    fun bindImageAndClick(item: Item, model: CarChannelModel?, data: CarNewsItem2) {
        singleImageBehavior.loadItemImage(
            singleImage,
            item,
            data.channel ?: ""
        )
        // The listener captures this bind's item, data and model, and each rebind replaces it.
        itemView.setOnClickListener {
            onItemClicked(item, this, data, model, it)
        }
    }

    fun bindTitle(item: Item) {
        titleBehavior.bindTitleView(title, currentData?.channel, item)
        // Two-line titles are used only on tall screens and never for the item with the
        // PLAY_ICON_TARGET_ID id.
        if (isTallScreen() && item.id != "PLAY_ICON_TARGET_ID") {
            title.setLines(2)
        } else {
            title.setSingleLine()
        }
    }

    /**
     * Holders are recycled, so every branch sets every status view, the title weight and the
     * background explicitly, leaving nothing from an earlier item.
     */
    fun updatePlayState() {
        val id = currentData?.item?.id ?: ""
        val playStatus = PlayListManager.getInstance().playStatus
        if (CarAudioManager.isSamePlaying(id, getTargetId())) {
            when (playStatus) {
                // Statuses 1 and 3 share one look.
                1, 3 -> {
                    // 播放状态
                    pauseStatus.hide()
                    coverImageMask.show()
                    playingStatus.show()
                    playingStatus.playAnimation()
                }
                4 -> {
                    // 显示暂停态
                    pauseStatus.show()
                    coverImageMask.show()
                    playingStatus.hide()
                    playingStatus.cancelAnimation()
                }
                else -> {
                    pauseStatus.hide()
                    coverImageMask.hide()
                    playingStatus.hide()
                    playingStatus.cancelAnimation()
                }
            }
            title.setTypeface(null, Typeface.BOLD)
            SkinHelper.setViewBackgroundRes(cellBg, R.color.header_color)
        } else {
            pauseStatus.hide()
            coverImageMask.hide()
            playingStatus.hide()
            playingStatus.cancelAnimation()
            title.setTypeface(null, Typeface.NORMAL)
            SkinHelper.setViewBackgroundRes(cellBg, R.color.bg_page)
        }
    }

    fun updateInfoText(model: CarChannelModel?, item: Item?) {
        // The item with the PLAY_ICON_TARGET_ID id shows no info line and skips the rest.
        if (item?.id == "PLAY_ICON_TARGET_ID") {
            cpName.hide()
            return
        }
        var duration: Long? = null
        val summaryRadioInfo: TingTingVoice? = item?.summaryRadioInfo
        if (summaryRadioInfo != null) {
            val timeLen = summaryRadioInfo.voice_timelen
            // Only a positive voice length counts; with 0, duration stays null and the collection
            // branch is skipped.
            if (timeLen > 0L) {
                duration = timeLen
            }
        }
        cpName.setTextOrHide(
            when {
                // The first match wins: 7×24 channels show the publish time, or empty text when
                // the formatted time is blank; collection channels show the duration; non-post
                // channels show the nickname; anything else gets empty text.
                item != null && is724Channel(model) -> {
                    val pubTime = TimeFormatUtil.formatTimeString(item.timestamp)
                    when {
                        pubTime.isNullOrBlank() -> ""
                        else -> "发布时间：${pubTime}"
                    }
                }
                isCollectionChannel(model) && duration != null -> {
                    "时长：${formatDuration(duration)}"
                }
                !isPostChannel(model) -> GuestInfoUtils.getNick(item)
                else -> ""
            }
        )
    }

    companion object {
        fun onItemClicked(
            item: Item,
            holder: CarImageTextViewHolder,
            data: CarNewsItem2,
            model: CarChannelModel?,
            view: View
        ) {
            // The playback and navigation calls are wrapped between the collector's before and
            // after click calls.
            EventCollector.getInstance().onViewClickedBefore(view)
            CarAudioManager.playOrResume(
                item.id,
                holder.getTargetId(),
                data.channel ?: ""
            )
            // Navigation runs after the play request, so the play request has been made by the
            // time the detail page starts.
            holder.openDetail(item, data.channel, model)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}

// 仅在可见性变化时才设置
private fun View?.show() {
    if (this != null && visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

private fun View?.hide() {
    // A null view is a no-op; GONE also frees the view's layout space.
    if (this != null && visibility != View.GONE) {
        visibility = View.GONE
    }
}
