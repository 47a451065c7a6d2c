/*
 * @Api contract to start a charge-ad action from a context, with a nullable marker, a nullable tag
 * and three optional extra strings.
 */
package com.tencent.news.tad.business.ui.view.charge

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdChargeLauncher {

    fun launch(
        context: Context?,
        action: Int,
        activity: ChargeAdMarker?,
        tag: ChargeAdTag?,
        firstExtra: String?,
        secondExtra: String?,
        thirdExtra: String?
    )
}
