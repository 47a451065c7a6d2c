package com.tencent.news.kkvideo.playlogic.mute

import com.tencent.news.video.MuteState

/**
 * 未传局部mute配置时按false处理
 */
fun shouldMute(localMuteConfig: Boolean = false): Boolean = MuteState.resolveMute(localMuteConfig)
