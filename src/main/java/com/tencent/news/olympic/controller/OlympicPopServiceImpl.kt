package com.tencent.news.olympic.controller

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.growth.olympic.PushSilentCallback
import com.tencent.news.user.growth.olympic.PushSilentMsgModel

/**
 * Exposed through the router by the PushSilentCallback interface; each callback only forwards to
 * OlympicPopViewManager.
 */
@Service
class OlympicPopServiceImpl : PushSilentCallback {

    override fun prepareOlympicPop() {
        OlympicPopViewManager.registerLifecycleCallbacks()
    }

    override fun resetOlympicPop() {
        OlympicPopViewManager.resetPopView()
    }

    override fun stopOlympicPop() {
        // Stopping forwards to showPopView on the manager, which decides from its own state what
        // is shown.
        OlympicPopViewManager.showPopView()
    }

    override fun showOlympicPop(model: PushSilentMsgModel) {
        OlympicPopViewManager.setPushSilentMsgModel(model)
    }
}
