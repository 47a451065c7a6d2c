/*
 * Implements the personalized recommendation switch. setPersonalizedSwitch hands the new state to
 * PrivacyRecommendController, and a ModeSwitchCallback turns that result into a Boolean for the
 * caller. updatePersonalizedSwitch writes the state into the SettingInfo from SettingObservable,
 * pushes it back to the observable, persists it through SettingPrefs and then publishes a
 * NoopHolder.
 */
package com.tencent.news.privacy.services

import com.tencent.news.biz.user.api.ActionCallback
import com.tencent.news.model.SettingInfo
import com.tencent.news.privacy.PrivacyRecommendController
import com.tencent.news.privacy.api.PersonalizedSwitchApi
import com.tencent.news.privacy.api.event.EventCode
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.SettingPrefs
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.utils.NoopHolder

@Service
class PrivacySettingServiceImpl : PersonalizedSwitchApi {

    override fun setPersonalizedSwitch(switchState: Boolean, callback: (Boolean) -> Unit) {
        PrivacyRecommendController.applyPersonalizedSwitch(
            switchState,
            ModeSwitchCallback(callback)
        )
    }

    override fun updatePersonalizedSwitch(switchState: Boolean) {
        // 更新 用户个人信息中的, 个性化推荐开关的状态
        val setting: SettingInfo = SettingObservable.getInstance().getSettingInfo()
        // The object returned by getSettingInfo is changed first, then the same object is handed
        // to updateData and saveSettings.
        setting.inNewsTopRecommendMode = switchState
        SettingObservable.getInstance().updateData(setting)
        SettingPrefs.saveSettings(setting)

        RxBus.getDefault().publish(NoopHolder())
    }

    private class ModeSwitchCallback(
        private val callback: (Boolean) -> Unit
    ) : ActionCallback {

        override fun onSuccess() {
            // On success, EventCode(0) is published, channels are requested and refresh times are
            // cleared before the caller gets true; if no ChannelManager is registered, only the
            // channel request is skipped.
            RxBus.getDefault().publish(EventCode(0))
            //刷新频道
            Services.get(ChannelManager::class.java)?.requestChannels(4)
            ChannelRefreshHelper.clearRefreshTimes()
            callback(true)
        }

        /**
         * The failure reason is dropped, so the caller sees only false.
         */
        override fun onFail(reason: String?) {
            callback(false)
        }
    }
}
