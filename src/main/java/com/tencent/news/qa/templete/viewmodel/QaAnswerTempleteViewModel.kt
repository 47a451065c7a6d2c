/*
 * Holds the Mavericks state for the answer template screen. Its one action builds name and path
 * parameters and passes them to the openMiniProgram ability, found through Services, with the
 * caller's action as the ability's callback.
 */
package com.tencent.news.qa.templete.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.qa.templete.model.AnswerTempleteState
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

/**
 * 模板回答viewmodel
 */
class QaAnswerTempleteViewModel(
    initialState: AnswerTempleteState
) : MavericksViewModel<AnswerTempleteState>(initialState) {
    /**
     * 打开小程序
     */
    fun gotoWxProgram(action: () -> Unit) {
        val params = JSONObject()
        params.put("name", "YOUR_MINI_PROGRAM_ID")
        params.put("path", "pages/hotAssistant/index")

        // If no AbilityProvider or no ability of that name is registered, the safe calls make this
        // a no-op and action never runs.
        val ability = Services.get(AbilityProvider::class.java)?.getAbility("openMiniProgram")
        ability?.handle(params, { action() }, null)
    }
}
