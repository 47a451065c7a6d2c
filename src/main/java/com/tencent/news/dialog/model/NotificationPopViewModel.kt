/*
 * Hooks the notification popup's show and dismiss events. On show, it pushes the stored
 * ignore-until value forward by one. On dismiss, it applies the push setting if push is off and
 * then refreshes a push guide. The sceneTag, which defaults to empty, picks the general or
 * user-focus behaviour in both hooks.
 */
package com.tencent.news.dialog.model

import android.content.Context
import com.tencent.news.biz.push.api.PushGuideController
import com.tencent.news.biz.push.api.PushGuideFactory
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.push.mainproc.PromptFrequency
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.pushguide.store.FocusOpenPushGuideDialogSp
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper

class NotificationPopViewModel(
    private val popContext: Context,
    model: PopDialogModel,
    private val sceneTag: String = ""
) : CommonPopDialogViewModel(model) {

    override fun onDialogShow(popDialogFragment: BasePopDialogFragment) {
        super.onDialogShow(popDialogFragment)
        // The new value is derived from the current one: an ignore-until value of 1000 is saved as
        // 1001.
        PromptFrequency.saveIgnoreTime(PromptFrequency.getIgnoreUntilTime() + 1L)
        if (sceneTag == "user_focus") {
            FocusOpenPushGuideDialogSp.isCancelShown()
        }
    }

    override fun onDialogDismiss(popDialogFragment: BasePopDialogFragment) {
        super.onDialogDismiss(popDialogFragment)
        if (!SettingObservable.getInstance().settingInfo.isIfPush) {
            PushSwitchHelper.applyPushSetting(null, true)
        }
        // If no PushGuideFactory service is registered, no guide is created or refreshed.
        val pushGuideFactory = Services.instance().get(PushGuideFactory::class.java)
        val pushGuideController: PushGuideController? = if (sceneTag == "user_focus") {
            pushGuideFactory?.createPushSwitchGuide(popContext)
        } else {
            pushGuideFactory?.createPushGuide(popContext)
        }
        pushGuideController?.refresh()
    }
}
