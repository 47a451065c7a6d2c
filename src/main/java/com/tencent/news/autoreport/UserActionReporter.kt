/*
 * Report tunnel that forwards each event to Beacon's UserAction.onDTUserActionToTunnel with the
 * global application, a fixed true flag and the caller's realtime flag.
 */
package com.tencent.news.autoreport

import com.tencent.beacon.event.UserAction
import com.tencent.news.utils.AppUtil

class UserActionReporter : ReportTunnel {

    override fun report2(
        eventName: String,
        userActionName: String,
        extraData: MutableMap<String, String>?,
        isRealtime: Boolean
    ) = UserAction.onDTUserActionToTunnel(
        AppUtil.getGlobalApplication(), eventName, userActionName, extraData, true, isRealtime
    )

}
