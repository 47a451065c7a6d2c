/*
 * Tracks the video SDK lazy-init experiment. Each sticky RxEventHub event writes the remote
 * experiment value to local preferences. getSdkInitExp reads the stored value once and caches it,
 * so a value saved later in the same process is not seen. Debug and test builds force the value to
 * 2.
 */
package com.tencent.news.video

import android.content.SharedPreferences
import com.tencent.news.config.api.rxevent.RxEventHub
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper

object VideoPerfExpManager {

    private var subscribed = false
    private val expValues = HashMap<String, String>()
    /**
     * -1 means not loaded yet; getSdkInitExp keeps reloading while the value is below zero.
     */
    private var sdkInitExp = -1

    @JvmStatic
    val lazyInitAudioMaxVolume by lazy {
        RDConfig.getBoolean("lazyInitAudioMaxVolume", true)
    }

    @JvmStatic
    fun getExpValues(): Map<String, String> = expValues

    @JvmStatic
    fun getSdkInitExp(): Int {
        if (sdkInitExp < 0) {
            sdkInitExp = getPrefs().getInt("key_video_sdk_init_exp", 0)
            if (AppUtil.isDebugMode() || AppEnv.isDebugFlagOn() || AppEnv.isTestMode()) {
                sdkInitExp = 2
            }
            // Only filled after the first getSdkInitExp call, so getExpValues is empty before
            // that.
            expValues["video_exp_sdk_init"] = sdkInitExp.toString()
        }

        return sdkInitExp
    }

    @JvmStatic
    fun init() {
        if (subscribed) return
        subscribed = true
        // Being sticky, the subscription also receives an event posted before init ran.
        RxBus.getDefault().toObservableWithSticky(RxEventHub::class.java)
            .subscribe {
                saveSdkInitExp(it)
            }
    }

    @JvmStatic
    fun saveSdkInitExp(event: RxEventHub?) {
        getPrefs().edit()
            .putInt("key_video_sdk_init_exp", ClientExpHelper.getLazyInitVideoSdkExp())
            .apply()
    }

    fun getPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("sp_video_exp", 0)
    }

}
