/*
 * Holds a single instance that watches the remote major-new-version switch and stores the
 * new-version flag in the shared settings. The instance records the switch when first built and
 * registers a config listener. Each config load, or call to the companion onVersionChanged,
 * compares the current switch with that record. Only when they differ does it update the record
 * and save true.
 */
package com.tencent.news.ui.privacy_setting

import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.shareprefrence.SettingPrefs
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.utils.config.ConfigCallback
import com.tencent.news.utils.config.WuWeiRemoteValuesConfig
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 单例，封装了是否新版本相关行为
 */
class NewVersionManager {

    /** 上次保存的值 */
    private var lastVersionCode = RemoteValueConfig.getMajorNewVersionEntrance()

    /**
     * The config argument is ignored, and the switch is read again from RemoteValueConfig.
     */
    init {
        WuWeiConfigs.setListener(WuWeiRemoteValuesConfig::class.java, object : ConfigCallback<WuWeiRemoteValuesConfig> {
            override fun onConfigLoaded(config: WuWeiRemoteValuesConfig?) {
                onVersionChanged()
            }
        })
    }

    private fun onVersionChanged() {
        // An unchanged value does nothing, so a flag set through setMajorNewVersion survives
        // repeated config loads.
        if (lastVersionCode != RemoteValueConfig.getMajorNewVersionEntrance()) {
            lastVersionCode = RemoteValueConfig.getMajorNewVersionEntrance()
            // 开关值变化时重置为新版本
            saveMajorNewVersion(true)
        }
    }

    fun isMajorNewVersion(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        val instance: NewVersionManager
            get() = Holder.manager

        /**
         * Checks the switch against the value last seen (building the singleton first).
         */
        fun onVersionChanged() {
            instance.onVersionChanged()
        }

        @JvmStatic
        fun reportNewVersionClose() {
            reportCloseClick()
        }

        /**
         * 保存当前是否为新版本
         */
        @JvmStatic
        fun setMajorNewVersion(isNewVersion: Boolean) {
            saveMajorNewVersion(isNewVersion)
        }

        @JvmStatic
        private fun reportCloseClick() {
            BeaconEventBuilder("new_version_close_click").report()
        }

        /** 单例相关域 */
        private object Holder {
            /**
             * Created on first access to instance, because the nested object is initialized
             * lazily.
             */
            val manager = NewVersionManager()
        }

        /**
         * 保存当前是否为新版本
         */
        @JvmStatic
        private fun saveMajorNewVersion(isNewVersion: Boolean) {
            // Changes the shared settings object, then saves the whole object.
            val settingsInfo = SettingObservable.getInstance().settingInfo
            settingsInfo.isMajorNewVersion = isNewVersion
            SettingPrefs.saveSettings(settingsInfo)
        }
    }
}
