/*
 * Acts as the result callback given to an ability handler: when the result's errCode differs from
 * the success code, it logs a warning, flags the bundle and attaches privacy state itself.
 */
package com.tencent.news.ui.visitmode

import android.os.Bundle
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.LogUtils

class DetailDialogCallback(
    private val bundle: Bundle,
    private val activity: com.tencent.news.ui.visitmode.VisitModeNewsDetailActivity
) : (Map<String, Any?>) -> Unit {
    override fun invoke(result: Map<String, Any?>) {
        if(AbilityCallbackErrorCode.SUCCESS.eCode != result["errCode"]){
            // 展示弹窗失败
            LogUtils.logWarn("VisitModeNewsDetailActivity","showDetailDialogFailed")
            // This bundle is the one the activity built, so the attach also gets its page type and
            // key_call_from.
            bundle.putBoolean("detail_privacy_dialog", true)
            Services.get(PrivacyService::class.java)?.attachPrivacyState(activity,bundle)
        }
    }

}
