package com.tencent.news.hippy.core.bridge

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.playlogic.PlayerRegistry

/**
 * 视频状态桥处理器。
 */
class VideoStatusMethodHandler : BridgeHandler {
    /**
     * 处理视频状态相关 Hippy 方法调用。
     *
     * @param context 当前页面 Context。
     * @param method 方法名。
     * @param map Hippy 入参。
     * @param promise Hippy 回调。
     * @return true 表示已处理。
     */
    override fun handle(context: Context, method: String?, map: HippyMap?, promise: Promise?): Boolean {
        // A null promise still counts as handled, and the status is built but never delivered.
        if (method == "getVideoStatus") {
            val status = buildVideoStatus(context)
            promise?.resolve(status)
            return true
        }
        return false
    }

    /**
     * 构造当前视频状态。
     *
     * @param context 当前页面 Context。
     * @return 视频状态 map。
     */
    fun buildVideoStatus(context: Context): HippyMap {
        // The context is unwrapped first so the lookup matches the context the player was
        // registered with.
        val player: VideoPlayer? = PlayerRegistry.findByContext(HippyUtils.unwrapContext(context))
        val status = HippyMap()
        // When no player is found, videoId is null and status is "unPlay".
        status.pushString("videoId", player?.vid)
        status.pushString(
            "status",
            when (player?.playerStatus) {
                // Player states 4, 5 and 6 map to play, pause and stop; every other value maps to
                // "unPlay".
                4 -> "play"
                5 -> "pause"
                6 -> "stop"
                else -> "unPlay"
            }
        )
        return status
    }
}
