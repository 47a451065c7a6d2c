/*
 * Router @Api contract to show or dismiss a channel tip; activity and data default to null.
 */
package com.tencent.news.ui.view.channelsubscription

import android.app.Activity
import android.os.Bundle
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TipDialogApi {
    fun showTipDialog(channelId: String, activity: Activity? = null, data: Bundle? = null)

    fun dismissDialog()
}
