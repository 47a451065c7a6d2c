/*
 * Implements H5DialogLauncher as a stateless forwarder to H5SceneDispatcher. Each interface method
 * maps to one dispatcher call whose name differs from its own, so the dispatcher method chosen for
 * each is what actually runs.
 */
package com.tencent.news.usergrowth.impl

import android.app.Activity
import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.ui.newuser.h5dialog.scene.H5SceneDispatcher
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher

@Service
class H5DialogSceneImpl : H5DialogLauncher {
    override fun showDialog(context: Context?, type: String?) {
        H5SceneDispatcher.onTabChange(context, type)
    }

    override fun canShowDialog(lifecycleOwner: Context?, properties: H5DialogConfig.DialogProperties): Boolean {
        return H5SceneDispatcher.shouldShowDialog(lifecycleOwner, properties)
    }

    /**
     * dismissDialog is routed to checkBottomVideoFullScreen, not to a separate dismiss call.
     */
    override fun dismissDialog(activity: Context?) {
        H5SceneDispatcher.checkBottomVideoFullScreen(activity)
    }

    override fun preloadDialog(activity: Activity) {
        H5SceneDispatcher.onPageEnter(activity)
    }

    override fun showChannelDialog(activity: Context?, channelModel: IChannelModel?) {
        H5SceneDispatcher.onChannelChange(activity, channelModel)
    }

    /**
     * The boolean comes straight from closeDialogsOnBack, with the activity and key code passed
     * through.
     */
    override fun shouldShowDialog(activity: Activity, keyCode: Int): Boolean {
        return H5SceneDispatcher.closeDialogsOnBack(activity, keyCode)
    }
}
