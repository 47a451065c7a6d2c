/*
 * Keeps one video picture-in-picture session at a time, tracked by the key PipManager returns.
 * enterPip closes any previous session, builds a PipConfig from remote config and device checks,
 * opens the widget and records the new key. The other methods close, query or pause through that
 * key or through the PipVideoController singleton. A separate pending PipSession lives in each
 * activity's DataStore and is created on first request when background PIP is enabled.
 */
package com.tencent.news.video.pip

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.basebiz.getValueWithFactory
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.PipManager
import com.tencent.news.pip.PipMode
import com.tencent.news.pip.PipResult
import com.tencent.news.pip.content.PipSession
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.R
import com.tencent.news.video.api.VideoPlayerHolder

/**
 * 视频画中画管理器 - 静态工具类，管理画中画生命周期
 */
object VideoPipManager {

    @JvmField
    var currentPipKey: String? = null

    /**
     * 启动画中画
     *
     * @param context Context
     * @param pipWidget VideoPipWidget
     * @return PipResult
     */
    @JvmStatic
    fun enterPip(context: Context, pipWidget: VideoPipWidget): PipResult {
        // Any earlier session is closed before a new one opens, because currentPipKey holds only
        // one key.
        if (currentPipKey != null) {
            PipManager.closePip(currentPipKey!!)
        }

        val pipConfig = PipConfig().apply {
            val legacy = RDConfig.getInt("video_pip_mode", 0)
            val useCompat = RDConfig.getLegacySwitch("video_pip_use_compat")
            // With the compat switch on, SDK above 29 gives LAYER, and SDK 29 gives LAYER on
            // Xiaomi-family devices. Otherwise the legacy value chooses: 1 gives ACTIVITY, 2 gives
            // LAYER, anything else gives AUTO. For example, compat on, SDK 29, another brand and
            // legacy 1 gives ACTIVITY.
            mode = when {
                useCompat && Build.VERSION.SDK_INT > 29 -> PipMode.LAYER
                useCompat && DeviceBrandUtil.isXiaomiFamily() && Build.VERSION.SDK_INT >= 29 -> PipMode.LAYER
                legacy == 1 -> PipMode.ACTIVITY
                legacy == 2 -> PipMode.LAYER
                else -> PipMode.AUTO
            }
            val debugLayout = if (pipWidget.getParams().index == 11) {
                R.layout.video_pip_debug_legacy
            } else {
                R.layout.video_pip_debug_blocks
            }
            contentView = SmallPipView(debugLayout)
            offsetY = 300
            // Both providers are lambdas, so the usable screen size is read each time they are
            // called rather than fixed here.
            setMaxHeightProvider { ScreenUtils.getUsableHeight() }
            setMaxWidthProvider { ScreenUtils.getUsableWidth() }
        }

        val pair = PipManager.openPip(context, pipWidget, pipConfig)
        val key = pair.second
        currentPipKey = key
        return pair.first
    }

    /**
     * 关闭画中画
     */
    @JvmStatic
    fun dismissPip() {
        // currentPipKey is not reset, so isPipActive goes on asking PipManager whether that old
        // session is still showing.
        currentPipKey?.let { PipManager.closePip(it) }
    }

    /**
     * 检查当前播放项是否可以进入画中画
     */
    @JvmStatic
    fun canEnterPip(item: Item?): Boolean {
        return PipVideoController.getInstance().isCurrentItem(item)
    }

    /**
     * 检查画中画是否正在显示
     */
    @JvmStatic
    fun isPipActive(): Boolean {
        currentPipKey?.let {
            return PipManager.isSessionShowing(it)
        }
        return false
    }

    /**
     * Pauses playback while picture-in-picture is showing.
     */
    @JvmStatic
    fun exitPip() {
        if (!isPipActive()) return
        PipVideoController.getInstance().pauseForPip(false)
    }

    /**
     * Registers the pip player provider under the live provider key while a pip session exists.
     */
    @JvmStatic
    fun setLiveProviderKey() {
        currentPipKey?.let {
            // Nothing is registered before the first enterPip sets a key, and the provider is not
            // removed here.
            PlayerRecycler.addProvider("provider_key_live", PipPlayerProvider.INSTANCE)
        }
    }

    /**
     * 解绑目标播放器
     */
    @JvmStatic
    fun detachPlayerSafe(vid: Int): VideoPlayerHolder? {
        // The player is detached before the session closes, and the holder is returned even when
        // it is null.
        val holder =  PipVideoController.getInstance().detachPlayer(vid)
        dismissPip()
        return holder
    }

    /**
     * 从 context 的 DataStore 中获取待处理的画中画内容，如果不存在则创建并存入。
     */
    fun getPendingPipContent(context: Context, controller: PipController2): PipSession? {
        if (!PipSettings.isBackgroundPipEnabled) return null
        // The same context must be both a FragmentActivity and a DataStore. If either check fails,
        // the method returns null without creating anything.
        val activity = context as? FragmentActivity ?: return null
        val store = context as? DataStore ?: return null
        // The factory runs only when nothing is stored under PENDING_PIP, so later calls return
        // the stored session until clearPendingPip resets it to null.
        val pipContent = store.getValueWithFactory(DataKey.PENDING_PIP) {
            PipManager.createPipContent(activity, controller)
        }
        return pipContent
    }

    /**
     * 从 context 的 DataStore 中移除待处理的画中画内容
     */
    fun clearPendingPip(context: Context) {
        val store = context as? DataStore ?: return
        store.setValue(DataKey.PENDING_PIP, null)
    }
}
