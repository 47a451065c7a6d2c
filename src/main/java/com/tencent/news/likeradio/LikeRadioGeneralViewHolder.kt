/*
 * Renders a list card with two audio entries taken from the card item's news module: entry 0 is
 * the morning/evening paper and entry 1 is the live feed. Each entry's play button stops playback
 * if its channel is already playing. Otherwise it refreshes that channel's list through a
 * RadioListObserver, and the success callback hands the items to the player. Playback changes
 * arrive through updatePlayState, which updates both play icons, the cover and the headline. When
 * the cover image finishes loading, it feeds a BitmapHandler that tints a gradient mask with the
 * image's primary color.
 */
package com.tencent.news.likeradio

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.biz_724.api.service.AudioChannelService
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.likeradio.base.LikeRadioBaseViewHolder
import com.tencent.news.likeradio.common.LikeRadioChannel
import com.tencent.news.likeradio.common.LikeRadioRequestParam
import com.tencent.news.likeradio.common.RadioListObserver
import com.tencent.news.likeradio.utils.LikeRadioTextUtils
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResStrings
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.topic.WeatherView
import com.tencent.news.ui.view.BitmapHandler
import com.tencent.news.ui.view.BitmapLoadCallback
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.weather.model.WeatherDataWrapper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.Calendar

/**
 * Implements WeatherView with an empty showWeather, so weather updates leave the card unchanged;
 * all views are looked up lazily on first use.
 */
class LikeRadioGeneralViewHolder(view: View) : LikeRadioBaseViewHolder<LikeRadioCardItem>(view), WeatherView {
    private val coverView by lazy {
        findChildView(NewsTabIdRes.cover, view) as RoundedAsyncImageView
    }
    private val titleImageView by lazy {
        findChildView(NewsTabIdRes.titleImage, view) as ImageView
    }
    private val broadcastContentView by lazy {
        findChildView(NewsTabIdRes.broadcastContent, view) as TextView
    }
    private val morningDescView by lazy {
        findChildView(NewsTabIdRes.morningDesc, view) as TextView
    }
    private val morningPostPlayView by lazy {
        findChildView<View>(NewsTabIdRes.morningPostPlay, view)
    }
    private val morningPostPlayIconView by lazy {
        findChildView(NewsTabIdRes.morningPostPlayIcon, view) as IconFontView
    }
    private val livePostPlayIconView by lazy {
        findChildView(NewsTabIdRes.livePostPlayIcon, view) as IconFontView
    }
    private val monthStrView by lazy {
        findChildView(NewsTabIdRes.monthStr, view) as TextView
    }
    private val dayStrView by lazy {
        findChildView(NewsTabIdRes.dayStr, view) as TextView
    }
    private val livePostPlayView by lazy {
        findChildView<View>(NewsTabIdRes.livePostPlay, view)
    }
    private val maskView by lazy {
        findChildView<View>(ResIds.mask, view)
    }

    /**
     * On a load error the mask is hidden. On success it is shown and given a gradient that fades
     * from transparent to the bitmap's primary color. Visibility is written only when it differs
     * from the current value.
     */
    private val processor by lazy {
        BitmapHandler(object : BitmapLoadCallback {
            override fun onError() {
                mask.let { view ->
                    if (view.visibility != View.GONE) {
                        view.visibility = View.GONE
                    }
                }
            }

            override fun onBitmapLoaded(primaryColor: Int, bitmap: Bitmap) {
                mask.let { view ->
                    if (view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    }
                }
                // With TOP_BOTTOM orientation the first color sits at the top and the second at
                // the bottom, so the bottom of the cover takes on its dominant color.
                mask.background = SkinGradientDrawable.DrawableBuilder()
                        .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                        .fallbackFill(Color.TRANSPARENT, primaryColor)
                        .build()
            }
        }, context)
    }

    /**
     * Each alias forwards to its lazy field, so the first read of either one performs the view
     * lookup.
     */
    private val cover: RoundedAsyncImageView get() = coverView
    private val broadcastContent: TextView get() = broadcastContentView
    private val morningDesc: TextView get() = morningDescView
    private val morningPostPlay: View get() = morningPostPlayView
    private val morningPostPlayIcon: IconFontView get() = morningPostPlayIconView
    private val livePostPlayIcon: IconFontView get() = livePostPlayIconView
    private val monthStr: TextView get() = monthStrView
    private val dayStr: TextView get() = dayStrView
    private val livePostPlay: View get() = livePostPlayView
    private val mask: View get() = maskView
    private val titleImage: ImageView get() = titleImageView
    /**
     * Reads through currentData with an unchecked cast, so it must only be read once a
     * LikeRadioCardItem is bound.
     */
    private val liveItem: Item?
        get() = ((currentData as LikeRadioCardItem)).item.getNewsModule()?.newslist?.let { CollectionUtils.safeGet(it, 1) }
    private val morningItem: Item?
        get() = ((currentData as LikeRadioCardItem)).item.getNewsModule()?.newslist?.let { CollectionUtils.safeGet(it, 0) }
    /**
     * Recomputed on every read from TingTingChannelManager, so it always reflects the player's
     * current channel.
     */
    private val isMorningPlaying: Boolean get() = TingTingChannelManager.isCurrentlyPlaying(mRadioChannel)
    private val isLivePlaying: Boolean get() = TingTingChannelManager.isCurrentlyPlaying(liveChannel)

    // Morning/evening paper channel
    private val mRadioChannel = LikeRadioChannel().apply {
        // Both channels share this chlid and differ only in currentChannelType; only this one sets
        // scene to 1.
        chlid = "news_news_audio"
        currentChannelType = "tab_post"
        scene = 1
        cacheType = cacheType
    }
    /**
     * One observer per channel; refresh results come back through the callbacks packed into
     * LikeRadioRequestParam.
     */
    private val morningChannelHelper = RadioListObserver(mRadioChannel)

    // 7x24 live news channel
    private val liveChannel = LikeRadioChannel().apply {
        chlid = "news_news_audio"
        currentChannelType = "tab_724"
        cacheType = cacheType
    }
    private val radioChannelHelper = RadioListObserver(liveChannel)

    /**
     * Text sizes are reset once at construction, and the cover's progress callback is installed
     * before any bind loads an image.
     */
    init {
        TextSizeHelper.resetTextView(broadcastContent)
        TextSizeHelper.resetViewStyle(livePostPlay)
        cover.apply {
            mIProgressCallback = object : AsyncImageView.ProgressCallback {
                override fun onProgressUpdate(url: String?, progress: Float, length: Int, current: Int) {
                }

                // Only the final image is used, not progress updates, and its underlying bitmap
                // goes to processor to rebuild the mask.
                override fun onFinalImageSet(url: String?, info: ImageInfo?, animatable: Animatable?) {
                    (info as? CloseableStaticBitmap)?.underlyingBitmap.let {
                        processor.handleBitmap(it)
                    }
                }
            }
        }
        morningPostPlay.setOnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // Without a morning item the click does nothing beyond the EventCollector calls that
            // bracket it.
            if (morningItem != null) {
                if (isMorningPlaying) {
                    PlayListManager.getInstance().stopPlayback()
                } else {
                    // tag_id comes from the item's extra data and is null when it is missing or
                    // not a String; the request asks for 10 items.
                    val tagId = ItemClassifier.getExtraDataJsonValue(morningItem, "tag_id") as? String
                    morningChannelHelper.refresh(
                            LikeRadioRequestParam(mRadioChannel.channelType, tagId, 10, "radio_channel_aiting", false, true,
                                    { list -> onFetchMorningPostData(list) },
                                    { code, errorMsg, pageInfoText -> onRefreshFail(code, errorMsg, pageInfoText) }))
                }
            }
            EventCollector.getInstance().onViewClicked(v)
        }
        livePostPlay.setOnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            if (isLivePlaying) {
                PlayListManager.getInstance().stopPlayback()
            } else {
                val tagId = ItemClassifier.getExtraDataJsonValue(liveItem, "tag_id") as? String
                radioChannelHelper.refresh(
                        LikeRadioRequestParam(liveChannel.channelType, tagId, 10, "radio_channel_aiting", false, true,
                                { list -> onFetchLivePostData(list) },
                                { code, errorMsg, pageInfoText -> onRefreshFail(code, errorMsg, pageInfoText) }))
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    /**
     * Puts the card's live item, marked with the like-radio article type, in front of the fetched
     * items. For example, a fetched list [a, b] plays as [live, a, b], and a null list plays as
     * just [live]. currentChlid is set before setPlayList so the channel is recorded first.
     */
    private fun onFetchLivePostData(list: List<Item>?) {
        val item = liveItem
        val itemList = list?.toMutableList() ?: mutableListOf()
        item?.run {
            ItemClassifier.setLikeRadioArticleType(this)
            itemList.add(0, this)
        }
        TingTingChannelManager.currentChlid = liveChannel.channelType
        AudioPlayUtils.setPlayList(itemList, null, liveChannel)
    }

    /**
     * A null list ends here without playing anything. Otherwise the default AudioChannelService
     * plays the list on mRadioChannel, together with the morning item's tag info and that tag info
     * converted to an Item. If no service is registered, nothing plays.
     */
    private fun onFetchMorningPostData(list: List<Item>?) {
        list ?: return
        val item = morningItem
        // Guards the class passed to Services.get, which is expected to be an interface.
        if (!AudioChannelService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(AudioChannelService::class.java, "_default_impl_", null)?.playAudioWithChannel(
                list.toMutableList(),
                item?.getTagInfoItem(),
                mRadioChannel,
                item?.getTagInfoItem()?.let { ItemClassifier.tagInfoToItem(it) })
    }

    /**
     * The code, message and page text are all ignored; the user only sees a generic no-data toast,
     * and only if toasts are enabled.
     */
    private fun onRefreshFail(code: Int, errorMsg: String?, pageInfoText: String?) {
        ToastHelper.getInstance().showIfEnabled(context.resources.getString(ResStrings.string_http_data_nodata))
    }

    /**
     * Binds the morning half first and then the title, so each half ends by syncing its own play
     * state.
     */
    override fun onBindContent(listItem: ListItemHolder) {
        bindData(listItem as LikeRadioCardItem)
    }

    fun bindData(item: LikeRadioCardItem) {
        bindMorningData()
        bindTitle()
    }

    /**
     * The base class handles the state first, then both halves re-read the player, since either
     * channel may have started or stopped.
     */
    override fun updatePlayState(playState: AudioListPlayerState, playId: String) {
        super.updatePlayState(playState, playId)
        updateMorningState()
        updateLiveState()
    }

    override fun allowClick(): Boolean = false

    override fun updateItemState(selected: Boolean, item: Item?) {
    }

    override fun showWeather(wrapper: WeatherDataWrapper?) {
    }

    /**
     * Shows the live item's title; updateLiveState then replaces it with the playing item's title
     * while the live channel plays.
     */
    fun bindTitle() {
        val item = liveItem
        broadcastContent.text = item?.title
        updateLiveState()
    }

    @SuppressLint("SetTextI18n")
    fun bindMorningData() {
        val item = morningItem
        // Falls back to the current time when the item carries no Long timestamp.
        val currentTime = ItemClassifier.getExtraDataJsonValue(item, "post_current_time_stamp") as? Long
                ?: System.currentTimeMillis()
        val type = ItemClassifier.getExtraDataJsonValue(item, "tag_type") as? String
        // Any tag_type other than "morning_paper", including a missing one, selects the evening
        // title image and text.
        val isEarlyPost = type == "morning_paper"
        TextSizeHelper.run {
            resetViewStyle(titleImage)
            resetViewStyle(cover)
        }
        SkinHelper.setImageViewRes(titleImage,
                if (isEarlyPost) NewsTabAttrRes.morningPaperTitle else NewsTabAttrRes.eveningPaperTitle)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Calendar.MONTH counts from 0, hence the +1; a timestamp on March 1 shows "03" and "01"
        // after %02d padding.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        monthStr.text = String.format("%02d", month)
        dayStr.text = String.format("%02d", day)
        morningDesc.text = "为你定制的" + (if (isEarlyPost) "早报" else "晚报") + "来了～"
        // An empty URL is passed when there is no item or cover URL, alongside the placeholder
        // resource.
        cover.setUrl(item?.getCoverUrl() ?: "", ImageType.MIDDLE_IMAGE, NewsTabAttrRes.coverPlaceholder)
        updateMorningState()
    }

    /**
     * While the live channel plays, the headline follows the player's current item rather than the
     * card's own live item.
     */
    fun updateLiveState() {
        LikeRadioTextUtils.setPlayStateText(this, livePostPlayIcon, isLivePlaying)
        if (isLivePlaying) {
            val item = PlayListManager.getInstance().findCurrentItem()
            broadcastContent.text = item?.title ?: ""
        }
    }

    fun updateMorningState() {
        LikeRadioTextUtils.setPlayStateText(this, morningPostPlayIcon, isMorningPlaying)
        if (isMorningPlaying) {
            val item = PlayListManager.getInstance().findCurrentItem()
            // While the morning channel plays, the cover follows the playing item, and each new
            // image rebuilds the mask through the progress callback.
            cover.setUrl(item?.getCoverUrl() ?: "", ImageType.MIDDLE_IMAGE, NewsTabAttrRes.coverPlaceholder)
        }
    }
}
