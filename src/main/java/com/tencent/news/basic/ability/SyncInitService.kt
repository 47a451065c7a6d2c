/*
 * A Refreshable service whose every refresh resets the privacy state held by
 * ShowPrivacyDialogAbility.
 */
package com.tencent.news.basic.ability

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.Refreshable

@Service
class SyncInitService : Refreshable {
    override fun refresh() {
        ShowPrivacyDialogAbility.resetPrivacy()
    }
}
