/*
 * Starts the video recording plugin, either directly or after a permission request, and records
 * the result through logging and a Beacon event. launch calls startRecord right away when the
 * params say no permission check is needed. Otherwise startRecord runs when the permission helper
 * reports the permission as already held, or later when the grant callback fires. startRecord
 * looks up PluginRuntimeApi and invokes the resolved record plugin's start-record action with
 * extras built from the params. launchWithCallback first checks for a camera and the remote
 * micro-vision switch, then asks the plugin runtime to launch the plugin, and reports failures to
 * the caller's download callback.
 */
package com.tencent.news.paike

import android.content.Context
import android.os.Bundle
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.so.PluginPackageResolver
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.videoeditor.VideoEditParams
import com.tencent.news.videoeditor.getExtras
import com.tencent.news.videoeditor.VideoEditLauncher
import com.tencent.news.plugin.api.PluginRuntimeApi

@Service(service = VideoEditLauncher::class)
class VideoEntryService : VideoEditLauncher {
    companion object {}

    override fun launch(context: Context, videoEditParams: VideoEditParams) {
        if (!videoEditParams.needCheckPermission()) {
            startRecord(videoEditParams)
            return
        }
        // The grant callback covers the case where the user is asked; a denial starts nothing.
        val callback = object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, requestCode: Int) {
                startRecord(videoEditParams)
            }

            override fun onPermissionDenied(context: Context, requestCode: Int) {
                // 权限被拒绝时不做处理
            }
        }
        // 返回 true 表示已有权限，可直接启动
        val canStart = PermissionHelper.requestPermissionsWithListener(context, PermissionConfig.commentPublishTakePhotoGallery, callback)
        // startRecord is reached from here when the helper returns true, and from
        // onPermissionGrant otherwise.
        if (canStart) {
            startRecord(videoEditParams)
        }
    }

    override fun launchWithCallback(context: Context, videoEditParams: VideoEditParams, downloadCallback: TNRepluginUtil.DownloadCallback) {
        val isCameraExists = WeiboPublishUtils.hasCamera(context)
        if (!isCameraExists) {
            WeiboPublishUtils.showCameraUnavailableTip(context)
            // Failures reach the caller only through downloadCallback.onFail, each with its own
            // message, before returning early.
            downloadCallback.onFail("\u6444\u50cf\u5934\u4e0d\u53ef\u7528")
            return
        }
        val videoSdkEnable = isMicroVisionEnabled()
        if (videoSdkEnable) {
            val pluginService = Services.get(PluginRuntimeApi::class.java)
            if (pluginService == null) {
                downloadCallback.onFail("IPluginService\u4e3a\u7a7a")
                return
            }
            val videoRecordPlugin = PluginPackageResolver.resolvePackageName("com.tencent.news.videorecordplugin")
            // 真正加载微节目
            pluginService.launchPlugin(videoRecordPlugin, -1, downloadCallback, null, true, true)
        } else {
            // With the switch off only a toast is shown, and downloadCallback receives no call on
            // this path.
            val toastHelper = ToastHelper.getInstance()
            toastHelper.showToast(context, "视频工具启动失败，请检查网络", 0)
        }
    }

    /**
     * 远程配置开关，默认开启
     */
    fun isMicroVisionEnabled(): Boolean {
        // Any remote value other than the exact string "1" turns the switch off.
        return "1" == RemoteConfigValues.getString("open_micro_vision_sdk", "1")
    }

    fun startRecord(videoEditParams: VideoEditParams) {
        // These handlers only log and report, so launch's caller gets no result, and onRawResponse
        // ignores its input.
        val invoker = object : IPluginRuntimeService.IReflectPluginRuntimeResponse {
            override fun onSuccess(bundle: Bundle) {
                LogFacade.info("PubVideoEntryService", "tryLoadPlugin bundle onSuccess")
                // Each successful plugin load sends the editor_index_exp event with isNativeEditor
                // set to 0.
                BeaconEventBuilder("editor_index_exp").put2("isNativeEditor", 0).report()
            }

            override fun onFail(mark: String, t: Throwable?) {
                val message = String.format(
                    "tryLoadPlugin %s onFail, msg:%s, throwable msg:%s",
                    "com.tencent.news.videorecordplugin", mark, t?.message
                )
                LogFacade.error("PubVideoEntryService", message)
            }

            override fun onRawResponse(result: String) {
            }
        }

        Services.instance()
        val pluginService = Services.get(PluginRuntimeApi::class.java)
        // If PluginRuntimeApi is not registered, recording does not start and nothing is logged.
        if (pluginService != null) {
            val videoRecordPlugin = PluginPackageResolver.resolvePackageName("com.tencent.news.videorecordplugin")
            // 真正加载微节目
            pluginService.invokePluginRuntime(videoRecordPlugin, "TNCommunicate_record", "action_start_record", getExtras(videoEditParams), invoker)
        }
    }
}
