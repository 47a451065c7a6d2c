/*
 * Sets up the audio module at release(): it installs a BridgeConfig into AudioBridge, registers
 * activity callbacks for the audio mini bar, then initialises the notification bar controller. The
 * bridge object answers each query by reading remote config, RDConfig switches or AudioUtils at
 * call time, so the answers follow later config changes. The one exception is the speed array,
 * which is built once when the bridge is created. The mini bar callbacks share state with
 * activities only through the DataStore keys, attaching a MiniBarHelper at creation and reading it
 * back on later lifecycle events.
 */
package com.tencent.news.audio.serviceimpl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.audio.api.AudioReleaseApi
import com.tencent.news.audio.bridge.AudioBridge
import com.tencent.news.audio.list.AudioListCallback
import com.tencent.news.audio.list.AudioListController
import com.tencent.news.audio.mediaplay.minibar.MiniBarHelper
import com.tencent.news.audioplay.common.net.NetClient
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.injection.AudioInjector
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.ResourceIds
import com.tencent.news.so.PluginPackageResolver
import com.tencent.news.system.AudioNotificationBarController
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AudioUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utilshelper.ChannelInfo2

@Service
class AudioSettingsServiceImpl : AudioReleaseApi {
    /**
     * The bridge is registered before the notification bar controller is initialised.
     */
    override fun release() {
        registerBridge()
        AudioNotificationBarController.init()
    }

    /**
     * Each call builds a new BridgeConfig and adds another lifecycle callback, because
     * registerActivityLifecycleCallbacks adds rather than replaces.
     */
    fun registerBridge() {
        AudioBridge.setInstance(object : AudioBridge.BridgeConfig {
            // Built once per bridge instance; getVolumeArray returns this same array on every
            // call, so a caller that writes into it changes it for all later callers.
            private val mVoiceArray = speedOptionsOf()

            override fun getApplication(): Application {
                return AppUtil.getGlobalApplication()
            }

            override fun getNetInfo(): NetClient {
                return AudioInjector.getInstance()
            }

            override fun getKey(): String {
                return RemoteConfigValues.getQcloudTtsKey()
            }

            override fun getVoice(): String {
                return if (RemoteConfigValues.isSecureQttsEnabled())
                    "YOUR_SECRET_ID" else RemoteConfigValues.getQcloudTtsId()
            }

            override fun isDebug(): Boolean {
                return AudioUtils.checkWxTtsReady(true)
            }

            override fun getSource(): String {
                return PluginPackageResolver.resolvePackageName("com.tencent.news.ttsplugin") + ".TNCommunicate_tts"
            }

            override fun getPreferences(): SharedPreferences {
                return AudioListController.getInstance().preferences
            }

            override fun isAutoPlayEnabled(): Boolean {
                return RemoteValueConfig.isTingtingPreloadEnabled()
            }

            override fun isCacheEnabled(): Boolean {
                return RemoteValueConfig.isTtsPlayerEnabled()
            }

            override fun getVolumeArray(): FloatArray {
                return mVoiceArray
            }

            override fun isEnabled(): Boolean {
                // Falls back to true when the enableNewsTTS switch has no value.
                return RDConfig.getSwitch("enableNewsTTS", true)
            }

            override fun onInit() {
                AudioUtils.startAuth()
            }

            override fun onRelease() {
                AudioUtils.resetAuthState()
            }

            override fun isLocked(): Boolean {
                return AudioUtils.checkPluginInstalled()
            }

            override fun isPluginDownloading(): Boolean {
                // nothing in the app tracks a running plugin download
                return false
            }

            override fun isInitialized(): Boolean {
                return AudioUtils.isTokenValid()
            }

            override fun shouldIntercept(context: Context, callback: AudioListCallback?): Boolean {
                return AudioUtils.tryInstallPlugin(context, callback)
            }
        })


        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(MiniBarLifecycleCallbacks())
    }

    /**
     * Five entries in fixed order; only the first depends on the build channel, for example 1.01f
     * when the channel check matches and 1.0f otherwise, followed by 1.2f, 1.5f, 2.0f and 0.7f.
     */
    fun speedOptionsOf(): FloatArray {
        return floatArrayOf(
            if (ChannelInfo2.getChannel() == "14242") 1.01f else 1.0f,
            1.2f,
            1.5f,
            2.0f,
            0.7f
        )
    }

    /**
     * Only activities that implement DataStore take part; other activities pass through every
     * callback untouched.
     */
    class MiniBarLifecycleCallbacks : ActivityLifecycleForwarder() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is DataStore) {
                // A missing or non-Boolean value is read as null, so the mini bar is attached
                // unless the activity has stored exactly true under NOT_SHOW_AUDIO_MINI_BAR.
                val value = activity.getValue(DataKey.NOT_SHOW_AUDIO_MINI_BAR) as? Boolean?
                if (value == null || !value) {
                    // An activity that is a DataStore but not a LifeCycleBaseActivity still gets a
                    // helper, built with a null activity.
                    activity.setValue(
                        DataKey.AUDIO_MINI_BAR,
                        MiniBarHelper(
                            activity as? LifeCycleBaseActivity,
                            AppUtil.getGlobalApplication().resources
                                .getDimensionPixelSize(ResourceIds.text_size_23)
                        )
                    )
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {}
        /**
         * The article id is read fresh on each start, so a value the activity sets after creation
         * still reaches refreshMiniBar; activities that opted out have no helper, and the safe
         * call does nothing.
         */
        override fun onActivityStarted(activity: Activity) {
            if (activity is DataStore) {
                (activity.getValue(DataKey.AUDIO_MINI_BAR) as? MiniBarHelper)
                    ?.refreshMiniBar(
                        activity.getValue(DataKey.TEXT_ARTICLE_ID) as? String)
            }
        }

        /**
         * Resume and pause are forwarded only when onActivityCreated stored a helper for this
         * activity.
         */
        override fun onActivityResumed(activity: Activity) {
            if (activity is DataStore) {
                (activity.getValue(DataKey.AUDIO_MINI_BAR) as? MiniBarHelper)
                    ?.onActivityResume()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity is DataStore) {
                (activity.getValue(DataKey.AUDIO_MINI_BAR) as? MiniBarHelper)
                    ?.onActivityPause()
            }
        }
    }
}
