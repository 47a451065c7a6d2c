/*
 * Shows a list of recommended audio channels and lets the user start or stop one by tapping its
 * row. onCreate inflates the layout, wires the adapter and click handler, requests the list, then
 * registers with the shared PlayListManager for state changes. Each row's currentPlaying flag
 * comes from TingTingChannelManager's current channel id and whether the fixed tab_collection
 * channel is playing. The flags are set both when the list arrives and on every player state
 * change. The listener is removed again in onDestroy.
 */
package com.tencent.news.likeradio.recommendplayer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.audio.api.AudioPlaybackApi
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.likeradio.channel.FMChannelItem
import com.tencent.news.likeradio.common.FMRadioChannel
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.list.decoration.EdgeSpacingDecoration
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.R
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.adapt.intToSp
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.tip.ToastHelper2

@LandingPage(path = ["/recommend/player"])
class RecommendPlayerActivity: NavActivity(), PlayListManager.StateListener {

    val recommendList by lazy {
        findViewById<RecyclerView>(R.id.rv_recommend_player_list)
    }

    val titleBar by lazy {
        findViewById<TitleBarType1>(R.id.title_bar)
    }

    private val adapter = RecommendPlayerAdapter()

    /**
     * A fixed channel descriptor, used only as the argument to isCurrentlyPlaying when deciding
     * which rows show as playing.
     */
    private val channel = FMRadioChannel().apply {
        chlid = "news_news_audio"
        this.currentChannelType = "tab_collection"
        this.cacheType = cacheType
    }

    fun initView() {
        recommendList.adapter = adapter
        adapter.itemClickListener = { item, _ ->
            if (item.currentPlaying) {
                PlayListManager.getInstance().stopPlayback()
            } else {
                // The id is recorded before playback starts, so later state callbacks compare row
                // ids against the tapped row.
                TingTingChannelManager.currentChlid = item.targetId
                if (!AudioPlaybackApi::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // If the lookup yields null, the tap does nothing.
                val audioPlayback = Services.get(AudioPlaybackApi::class.java, "_default_impl_", null)
                if (audioPlayback != null) {
                    audioPlayback.playAudio(
                        "tab_collection",
                        item.targetId ?: "",
                        item.tagName ?: "",
                        true
                    ) {
                        // Only an explicit failure code in the callback map shows a toast; success
                        // needs no action here.
                        if (it["errCode"] == AbilityCallbackErrorCode.FAIL.eCode) {
                            ToastHelper2.getInstance().showIfEnabled(
                                context.resources.getString(R.string.others_something_error)
                            )
                        }
                    }
                }
            }
        }
        recommendList.addItemDecoration(
            EdgeSpacingDecoration(16.intToSp().toFloat(), 16.intToSp().toFloat(), false)
        )
        recommendList.layoutManager = LinearLayoutManager(this)

        titleBar.setTitleText("推荐播客")
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState) {
        // Example: with rows A and B, current id B and the channel playing, only B is flagged; if
        // the channel is not playing, every row is cleared.
        if (TingTingChannelManager.isCurrentlyPlaying(channel)) {
            for (i in adapter.items) {
                i.currentPlaying = (i.targetId == TingTingChannelManager.currentChlid)
                        && TingTingChannelManager.isCurrentlyPlaying(channel)
            }
        } else {
            for (i in adapter.items) {
                i.currentPlaying = false
            }
        }
        // Any row's flag may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(NewsTabLayoutRes.newsLayoutN16)
        initView()
        fetchData()

        // This is paired with removeListener in onDestroy, so the shared manager stops calling
        // back into a destroyed activity.
        PlayListManager.getInstance().addListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        PlayListManager.getInstance().removeListener(this)
    }

    fun fetchData() {
        // On success the list is replaced through onRefreshListData; the trailing lambda handles
        // failure with a toast.
        RecommendPlayerRepository.requestColumnList(
            "radio_channel_aiting",
            "tab_collection",
            "1",
            onColumnsLoaded = {
                onRefreshListData(it)
            }
        ) {
            onReceiveFMPlayListFail()
        }
    }

    fun onReceiveFMPlayListFail() {
        ToastHelper2.getInstance().showIfEnabled(
            context.resources.getString(R.string.others_something_error)
        )
    }

    fun onRefreshListData(list: List<FMChannelItem>) {
        // Flags are set before the list reaches the adapter, so a channel that is already playing
        // when the screen opens shows as playing.
        for (i in list) {
            i.currentPlaying = (i.targetId == TingTingChannelManager.currentChlid)
                    && TingTingChannelManager.isCurrentlyPlaying(channel)
        }
        adapter.updateItems(list)
    }

    /**
     * Interceptors are registered under this activity and must be removed through
     * removeSlideCaller.
     */
    override fun addSlideCaller(l: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, l)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun removeSlideCaller(l: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, l)
    }

}
