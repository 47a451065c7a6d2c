/*
 * Shows a banner item's modules as a grid of FM channels and keeps the grid's playing highlight in
 * step with audio playback. Binding pulls the channel items out of the banner item and gives them
 * to the container. A click on a channel either stops the current programme or records the channel
 * id in the shared TingTingChannelManager and asks the audio service to play it. Each player state
 * change redraws the highlight from that same shared manager.
 */
package com.tencent.news.likeradio

import android.view.View
import com.tencent.news.audio.api.AudioPlaybackApi
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.data.ItemClassifier
import com.tencent.news.likeradio.base.LikeRadioBaseViewHolder
import com.tencent.news.likeradio.channel.FMChannelContainer
import com.tencent.news.likeradio.channel.FMChannelItem
import com.tencent.news.likeradio.common.FMRadioChannel
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResStrings
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.ArrayList

class RecommendPlayerViewHolder(itemView: View) : LikeRadioBaseViewHolder<LikeRadioBannerItem>(itemView) {

    private val fmChannelContainerLazy by lazy { itemView.findViewById<FMChannelContainer>(NewsTabIdRes.id__fmgridcontainer) }
    private val moreViewLazy by lazy { itemView.findViewById<View>(ResIds.id__tv_morefm) }

    val fmChannelContainer: FMChannelContainer
        get() = fmChannelContainerLazy

    val moreView: View
        get() = moreViewLazy


    val radioChannel: FMRadioChannel = FMRadioChannel().apply {
        chlid = "news_news_audio"
        currentChannelType = "tab_collection"
        cacheType = cacheType
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState) {
        super.onAudioListPlayerStateChange(state)
        // An empty id clears the highlight whenever this holder's radioChannel is not the one
        // playing.
        if (TingTingChannelManager.isCurrentlyPlaying(radioChannel)) {
            fmChannelContainer.refreshCurrentPlaying(TingTingChannelManager.currentChlid)
        } else {
            fmChannelContainer.refreshCurrentPlaying("")
        }
    }

    override fun onBindContent(e: ListItemHolder?) {

        // The holder must be a LikeRadioBannerItem; null or any other type throws at this cast.
        onBindData(e as LikeRadioBannerItem)
    }

    fun onBindData(f: LikeRadioBannerItem) {
        // Modules without FMChannelItem extra data are dropped, and a null module list gives an
        // empty grid.
        val channel = ItemClassifier.getNewsModuleList(f.item)?.mapNotNullTo(ArrayList<FMChannelItem>()) {
            ItemClassifier.getExtraDataAs(it, FMChannelItem::class.java)
        } ?: ArrayList()


        fmChannelContainer.refreshFMList(channel)
        fmChannelContainer.setOnItemClickCallback { item,_ ->
            //停止播放当前电台节目
            if (item.currentPlaying) {
                PlayListManager.getInstance().stopPlayback()
                return@setOnItemClickCallback
            }
            // Set before playAudio, so the next state change highlights this target.
            TingTingChannelManager.currentChlid = item.targetId
            Services.get(AudioPlaybackApi::class.java, "_default_impl_", null)?.playAudio(
                "tab_collection",
                item.targetId ?: "",
                item.tagName ?: "",
                true,
            ) {
                // Only the FAIL code shows a toast; other callback results are silent.
                if (
                    it["errCode"] == AbilityCallbackErrorCode.FAIL.eCode
                ) {
                    ToastHelper.getInstance().showShort(context.resources.getString(ResStrings.str_fm_error))
                }
            }
        }

        moreView.setOnClickListener {
            openRecommendPlayer(it)
        }
    }

    /**
     * Whole-item clicks are disabled, so only the grid and the more view react to taps.
     */
    override fun allowClick(): Boolean {
        return false
    }

    companion object {

        fun openRecommendPlayer(anchor: View) {
            // The before and after reports wrap the route start, so the click is recorded around
            // the navigation.
            EventCollector.getInstance().onViewClickedBefore(anchor)
            RouterFacade.requestFromString(AppUtil.getGlobalApplication(), "/recommend/player").start()
            EventCollector.getInstance().onViewClicked(anchor)
        }

    }
}
