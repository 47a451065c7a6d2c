/*
 * Holds the global auto-play-next switch. The companion loads it from shared preferences the first
 * time the class is used. It then listens on RxBus for BooleanState events, and each event updates
 * the switch, saves it and sets the guide-shown flag. Instances read the switch through
 * isAutoPlayNext and the prefs getter.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.SharedPreferences
import com.tencent.news.log.LogFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.SpUtils

class PlayStrategyHandler {
    companion object {
        @JvmField
        var autoPlayNext: Boolean = false
        @JvmField
        val instance: PlayStrategyHandler

        init {
            // instance must be set before the next line, because the preference read goes through
            // it; a missing key gives false.
            instance = PlayStrategyHandler()
            // 读取初始值
            autoPlayNext = instance.prefs.getBoolean("auto_play_next", false)
            LogFacade.warnMessage("PlayStrategyHandler", "global config, auto next = $autoPlayNext")
            // 订阅开关修改事件
            RxBus.getDefault().toObservable(BooleanState::class.java).subscribe {
                onAutoNextEvent(it)
            }
        }

        @JvmStatic
        fun onAutoNextEvent(event: BooleanState) {
            instance.apply {
                autoPlayNext = event.isEnabled
                LogFacade.warnMessage("PlayStrategyHandler", "switch auto next to: $autoPlayNext")
                // 记录到本地
                prefs.edit().putBoolean("auto_play_next", autoPlayNext).apply()
                // 标记已弹框
                SpUtils.setFlag("sp_key_play_next_guide_shown")
            }
        }
    }

    val prefs: SharedPreferences get() = AppUtil.getSharedPreferences("global_play_strategy_config", 0)

    val isAutoPlayNext get() = autoPlayNext

    /**
     * Tells a value that was never saved apart from a saved false, which isAutoPlayNext cannot do.
     */
    fun hasSavedAutoPlayConfig() = prefs.contains("auto_play_next")

    fun init() {
    }

}
