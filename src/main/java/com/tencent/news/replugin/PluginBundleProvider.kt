/*
 * Serves plugin runtime requests as the registered PluginRuntimeApi implementation: it builds a
 * Bundle of display info for a plugin name, starts plugin downloads and forwards reflective
 * runtime calls to FragmentCache. Display data flows from the plugin name through a lookup to the
 * PluginDisplayInfo getters. Download events pass through a wrapper that relays each one to the
 * caller's callback when one was given.
 */
package com.tencent.news.replugin

import android.app.Activity
import android.os.Bundle
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService.IReflectPluginRuntimeResponse
import com.tencent.news.plugin.api.PluginRuntimeApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.replugin.view.vertical.FragmentCache
import com.tencent.tndownload.DownloadInfo

@Service(service = PluginRuntimeApi::class)
class PluginBundleProvider : PluginRuntimeApi {
    override fun getPluginExtras(pluginName: String?): Bundle? {
        // Only "com.tencent.news.comic" maps to an object; the safe cast yields null for any other
        // name, or if that object is not a PluginDisplayInfo, and then no Bundle is returned.
        val displayInfo = when (pluginName) {
            "com.tencent.news.comic" -> PluginLoadingParams.COMIC
            else -> null
        } as? PluginDisplayInfo
        return if (displayInfo == null) null else Bundle().also {
            it.putString("plugin_name", displayInfo.getPluginName())
            it.putInt("plugin_icon", displayInfo.getPluginIcon())
            it.putString("plugin_confirm_text", displayInfo.getPluginConfirmText())
        }
    }

    override fun launchPlugin(pluginName: String?, launchType: Int, callback: TNRepluginUtil.DownloadCallback?, activityContext: Activity?, showProgress: Boolean, autoLaunch: Boolean): Boolean {
        // The result is whatever downloadPlugin returns; the wrapper means a null callback is
        // allowed.
        return TNRepluginUtil.downloadPlugin(pluginName, DownloadCallbackWrapper(callback))
    }

    override fun invokePluginRuntime(pluginName: String, className: String, methodName: String, args: Bundle?, response: IReflectPluginRuntimeResponse?): Bundle? {
        return FragmentCache.invokePluginRuntime(pluginName, className, methodName, args, response)
    }

    /**
     * Forwards every download event unchanged to delegate; with a null delegate each event is
     * dropped.
     */
    private class DownloadCallbackWrapper(private val delegate: TNRepluginUtil.DownloadCallback?) : TNRepluginUtil.DownloadCallback() {
        override fun onDownloadStart(downloadInfo: DownloadInfo?) {
            delegate?.onDownloadStart(downloadInfo)
        }

        override fun onDownloading(progress: Long, downloadInfo: DownloadInfo?) {
            delegate?.onDownloading(progress, downloadInfo)
        }

        override fun onSuccess() {
            delegate?.onSuccess()
        }

        override fun onFail(str: String?) {
            delegate?.onFail(str)
        }
    }
}
