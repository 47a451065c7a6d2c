/*
 * Implements the download navigator. Home and settings intents are built from router path targets,
 * and detail intents come from the remote web-detail service class. Task status is read from
 * plugin version codes, and the signature-check flag comes from remote config.
 */
package com.tencent.news.download

import android.content.Intent
import android.os.Parcelable
import com.tencent.news.activitymonitor.ServiceClassProvider
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.download.filedownload.interfaces.DownloadNavigator
import com.tencent.news.global.AppInfo2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tndownload.PluginVersionCodes

/**
 * 下载模块跳转服务
 */
@Service
class DownloadRouterService : DownloadNavigator {
    override fun getHomeIntent(): Intent {
        val i = Intent()
        // When the router has no target for the path, an empty Intent with no component is
        // returned instead of null.
        val target = DefaultRouterComponent.getInstance().getTarget("/home")
        if (target != null) {
            i.setClassName(AppInfo2.getApplication(), target)
        }
        return i
    }

    override fun getSettingsIntent(): Intent {
        val i = Intent()
        val target = DefaultRouterComponent.getInstance().getTarget("/settings/list")
        if (target != null) {
            i.setClassName(AppInfo2.getApplication(), target)
            // The extra and the single-top flag are added only when the settings target resolves.
            i.putExtra("check_update", 2)
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return i
    }

    override fun getDetailIntent(url: String): Intent {
        // This guard fails with IllegalArgumentException before the service call if the key class
        // is not an interface.
        require(ServiceClassProvider::class.java.isInterface) { "receiver must be interface" }
        val targetClass = Services.call(ServiceClassProvider::class.java, "remoteIntentWebDetail", null).targetClass
        return Intent(AppInfo2.getApplication(), targetClass).also { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val item = Item().apply {
                this.url = url
            }
            item.articletype = "17"
            // The detail Item carries only the URL and the article type, and is passed as a
            // Parcelable under the detail key.
            intent.putExtra("com.tencent.news.detail", item as Parcelable)
        }
    }

    /**
     * Download events are ignored by this implementation.
     */
    override fun onDownloadEvent(url: String, eventName: String) {
    }

    override fun getTaskStatus(key: String): Int {
        // The status is the version code PluginVersionCodes holds for the key.
        return PluginVersionCodes.getVersionCode(key)
    }

    override fun isCheckSignature(): Boolean {
        return RemoteConfigHelper.getInstance().getRemoteConfig().checkSignature
    }
}
