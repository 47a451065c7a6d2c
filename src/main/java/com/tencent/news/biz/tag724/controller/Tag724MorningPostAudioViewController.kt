/*
 * Drives an audio entry view for a morning post and reports through the VisibilityListener whether
 * it should show. The view shows only while the player is loading or playing and the item's tag
 * counts as playable. setData stores the item and tag id, syncs the state right away and reports
 * exposure. refresh registers the player listener and clear removes it, so the two calls should be
 * paired. A click opens the item's channel with "is_now_play" set to true.
 */
package com.tencent.news.biz.tag724.controller

import android.view.View
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.morningpost.utils.isMorningPostPlayable
import com.tencent.news.biz_724.api.DataView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.view.ClickThrottleUtils

/**
 * tag724 listen audio
 */
class Tag724MorningPostAudioViewController(val view: View, private val callback: VisibilityListener): DataView{
    /**
     * Set only in setData and read by the player listener and the click handler. It stays null if
     * the view is clicked before any data arrives.
     */
    private var currentItem: Item? = null
    private var tagId: String? = null
    /**
     * Cached result of the last state check. isPlaying returns it, and the exposure report reads
     * it.
     */
    private var playing = false

    /**
     * When the tag is not playable, only non-playing states get through, so player events can hide
     * the view but never show it. When the tag is playable, every state is applied.
     */
    private val playerStateListener = PlayListManager.StateListener { state: AudioListPlayerState? ->
        if (isMorningPostPlayable(tagId, ItemClassifier.getTagInfo(currentItem)) || !AudioPlayUtils.isLoadingOrPlaying(state)) {
            setPlayingState(state)
        }
    }

    init {
        view.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                RouterFacade.requestForItemChannel(this@Tag724MorningPostAudioViewController.view.context, currentItem, tagId)
                    .withBoolean("is_now_play", true)
                    .navigate()
            }
        })
    }

    override fun setData(item: Item?, s: String?, extra: Item?) {
        currentItem = item
        tagId = s
        // Passing the tag id checks the current player state at once instead of waiting for the
        // next player event.
        showMessage(tagId)
        view.reportExposure("em_tts"){
            // "is_playing" is 1 or 0, taken from the cached flag rather than from the player.
            it.setDynamicParams { mapOf("is_playing" to if (isPlaying()) 1 else 0) }
        }
    }

    override fun refresh() {
        PlayListManager.getInstance().addListener(playerStateListener)
    }

    override fun clear() {
        PlayListManager.getInstance().removeListener(playerStateListener)
    }

    override fun showMessage(msg: String?) {
        // msg is treated as a tag id and checked against the current item's tag info.
        if (isMorningPostPlayable(msg, ItemClassifier.getTagInfo(currentItem))) { //检查能否刷新播放状态
            setPlayingState(PlayListManager.getInstance().state)
        } else {
            // When the tag is not playable, the view is hidden and the flag is cleared, whatever
            // the player is doing.
            callback.onVisibilityChanged(false)
            playing = false
        }
    }

    fun setPlayingState(state: AudioListPlayerState?){
        // LOADING counts as playing, so the view shows while audio buffers. A null state or any
        // other state hides it.
        val isPlaying = AudioListPlayerState.LOADING == state || AudioListPlayerState.PLAYING == state
        callback.onVisibilityChanged(isPlaying)
        playing = isPlaying
    }

    /**
     * 是否正在播放
     * */
    fun isPlaying(): Boolean {
        return playing
    }
}
