/*
 * Scene-scoped mute logic whose stored mute state lasts only while the user stays in the scene and
 * leaves the volume alone. It registers a volume-change broadcast receiver on the application, and
 * any such broadcast removes the stored entry for this scene's key. Leaving the scene removes it
 * too, and destroy removes all written keys and unregisters the receiver. Reads ignore caller
 * defaults, so without a stored value the result is unmuted.
 */
package com.tencent.news.kkvideo.playlogic.mute

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.BroadcastUtil
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor

/**
 * No defaultMute is passed, so construction stores nothing.
 */
open class VideoSceneMuteLogic @JvmOverloads constructor(
    context: Context?,
    muteKeyProvider: MuteKeyProvider,
    lifecycle: Lifecycle? = null,
) : NormalVideoMuteLogic(context, muteKeyProvider, lifecycle = lifecycle) {

    private var audioManager: AudioManager? = null

    /**
     * 音量变化广播接收器
     */
    private val volumeReceiver: BroadcastReceiver

    init {
        // 获取系统音频服务
        audioManager = AppUtil.getGlobalApplication().getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        // 注册音量变化广播接收器
        volumeReceiver = object : BroadcastReceiver() {
            // The receiver is created before registration so it exists when the first broadcast
            // arrives.
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                    val currentWorkingVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -10)

                    // 广播未携带音量值
                    if (currentWorkingVolume == -10) {
                        if (audioManager != null) {
                            audioManager!!.getStreamVolume(3)
                        }
                    }

                    // Any volume change drops the stored state, so the next shouldMute returns
                    // false unless mute is stored again.
                    releaseMute(muteKeyProvider)
                }
            }
        }

        val filter = IntentFilter(VOLUME_CHANGED_ACTION)
        // Registration failures are thrown only in debug builds; in release the scene works
        // without volume-based clearing.
        try {
            PandoraMonitor.registerReceiver(AppUtil.getGlobalApplication(), volumeReceiver, filter)
        } catch (th: Throwable) {
            if (AppUtil.isDebugMode()) {
                throw RuntimeException(th)
            }
        }
    }

    /**
     * super runs first so cached keys are removed before the receiver is unregistered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        BroadcastUtil.unregisterReceiver(AppUtil.getGlobalApplication(), volumeReceiver)
    }

    /**
     * E.g. a stored true returns true; nothing stored returns false, even when the caller passed
     * true.
     */
    override fun resolveMute(muteActionKeyProvider: MuteKeyProvider?, defaultMute: Boolean): Boolean {
        // 忽略传入的默认值，未保存过时返回 false
        return super.resolveMute(muteActionKeyProvider, false)
    }

    /**
     * Clears only this scene's key; other keys written by this instance remain until destroy.
     */
    override fun onLeaveScene() {
        releaseMute(muteKeyProvider)
    }

    /**
     * Same rule as resolveMute, applied to this instance's own key provider.
     */
    override fun shouldMute(defaultMute: Boolean): Boolean {
        // 忽略传入的默认值
        return super.shouldMute(false)
    }

    companion object {
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }

}
