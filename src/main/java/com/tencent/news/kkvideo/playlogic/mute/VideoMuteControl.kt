package com.tencent.news.kkvideo.playlogic.mute

import com.tencent.news.video.videointerface.VideoStateListener

/**
 * 静音协调器接口
 */
interface VideoMuteControl : VideoStateListener {

    override fun onStateChanged(notMute: Boolean, fromClick: Boolean)

    fun resolveMute(muteActionKeyProvider: MuteKeyProvider?, defaultMute: Boolean): Boolean

    /**
     * 离开场景
     */
    fun onLeaveScene() {
    }

    /**
     * 进入场景
     */
    fun onEnterScene() {
    }

    /**
     * 外部手动设置静音状态
     *
     * @param muteKeyProvider 静音 key 提供者
     * @param mute 是否静音
     */
    fun rememberMute(muteKeyProvider: MuteKeyProvider?, mute: Boolean)

    /**
     * 解析当前静音状态
     *
     * @param defaultMute 默认静音状态
     */
    fun shouldMute(defaultMute: Boolean): Boolean

    /**
     * 保存当前静音状态
     *
     * @param mute 静音状态
     */
    fun applyMute(mute: Boolean)
}
