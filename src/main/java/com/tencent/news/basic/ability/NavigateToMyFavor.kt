/*
 * Handles the navigateToMyFavor protocol. Inside withContext it calls onPageShow with the supplied
 * context on the default HippyApiBridge service. It then reports a "myFollow" click through
 * UserCenterEntryReporter.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.my.topcontainer.UserCenterEntryReporter
import org.json.JSONObject

@Protocol(name = "navigateToMyFavor")
class NavigateToMyFavor : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: ResultCallback,
        abilityContext: AbilityContext?
    ) {
        withContext(
            abilityContext,
            callback
        ) { context ->
            if (!HippyApiBridge::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // The guard above throws unless HippyApiBridge is an interface. A null lookup skips
            // onPageShow, yet the "myFollow" report still runs.
            Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.onPageShow(context)
            UserCenterEntryReporter.reportIdClick(
                "myFollow"
            )
        }
    }
}
