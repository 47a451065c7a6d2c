/*
 * Handles navigateToMyPublish by opening the guest's own space through the default UserMediaHelper
 * service. It passes "user_center", an empty string and a bundle asking to scroll to the top. It
 * then reports a "myPublish" click.
 */
package com.tencent.news.basic.ability

import android.os.Bundle
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.my.topcontainer.UserCenterEntryReporter
import com.tencent.news.user.api.UserMediaHelper
import org.json.JSONObject

@Protocol(name = "navigateToMyPublish")
class NavigateToMyPublish : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: ResultCallback,
        abilityContext: AbilityContext?
    ) {
        withContext(
            abilityContext,
            callback
        ) { context ->
            val bundle = Bundle().apply {
                // This flag reaches openGuestSpaceAlt only through the bundle built here.
                putBoolean(
                    "ScrollToTop",
                    true
                )
            }
            // The lookup below runs only if UserMediaHelper is an interface; otherwise this throws
            // first.
            if (!UserMediaHelper::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // Guest info is passed unchecked and may be null here, unlike NavigateToMyMedal, which
            // stops on null. A missing service skips the open but not the report.
            Services.get(UserMediaHelper::class.java, "_default_impl_", null)?.openGuestSpaceAlt(
                context,
                UserInfoManager.getGuestInfo(),
                "user_center",
                "",
                bundle
            )

            UserCenterEntryReporter.reportIdClick(
                "myPublish"
            )
        }
    }
}
