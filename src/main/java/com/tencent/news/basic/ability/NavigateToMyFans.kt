/*
 * Handles the navigateToMyFans protocol. Inside withContext it asks the default HippyApiBridge
 * service to run refreshPage with the supplied context. It then reports a "myFans" click through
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

@Protocol(name = "navigateToMyFans")
class NavigateToMyFans : ProtocolHandler {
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
            // If the service lookup returns null, refreshPage is skipped without notice, but the
            // click report below still runs. This block calls nothing on callback on either path.
            Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.refreshPage(context)
            UserCenterEntryReporter.reportIdClick(
                "myFans"
            )
        }
    }
}
