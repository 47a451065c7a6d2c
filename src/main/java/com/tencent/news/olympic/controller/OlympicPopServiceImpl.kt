/*
 * Receives PushSilentCallback notifications and forwards each one to OlympicPopViewManager:
 * onStart calls registerLifecycleCallbacks, onCancel calls resetPopView, onStop calls showPopView,
 * and onMessage hands over the message model.
 */
package com.tencent.news.olympic.controller

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.growth.olympic.PushSilentCallback
import com.tencent.news.user.growth.olympic.PushSilentMsgModel

@Service
class OlympicPopServiceImpl : PushSilentCallback {

    override fun onStart() {
        OlympicPopViewManager.registerLifecycleCallbacks()
    }

    override fun onCancel() {
        OlympicPopViewManager.resetPopView()
    }

    override fun onStop() {
        OlympicPopViewManager.showPopView()
    }

    override fun onMessage(model: PushSilentMsgModel) {
        OlympicPopViewManager.setPushSilentMsgModel(model)
    }
}
