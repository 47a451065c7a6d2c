/*
 * Routable API that drives H5 dialogs, from checking DialogProperties and preloading for an
 * Activity, through showing by url or by channel, to dismissal.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.app.Activity
import android.content.Context

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

@Api
interface H5DialogLauncher {
    fun canShowDialog(context: Context?, config: H5DialogConfig.DialogProperties): Boolean

    fun showDialog(context: Context?, url: String?)

    fun dismissDialog(context: Context?)

    fun preloadDialog(activity: Activity)
    fun showChannelDialog(activity: Context?, channel: IChannelModel?)
    /**
     * Decides from an Activity and an integer type, unlike canShowDialog, which checks config
     * properties against a Context that may be null.
     */
    fun shouldShowDialog(activity: Activity, type: Int): Boolean
}
