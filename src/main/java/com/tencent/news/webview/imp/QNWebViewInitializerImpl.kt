/*
 * Sets up the WebView kernel at startup. init stores the crash handler, then either forces the
 * system WebView or re-enables X5, applies TBS loader settings and posts X5 environment init as a
 * task. Both paths end by disabling X5 sensitive APIs. getCrashData reads crash details from the
 * WebView.
 */
package com.tencent.news.webview.imp

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceType
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.webview.api.QNWebViewInitializer
import com.tencent.news.webview.api.RenderProcessGoneHandler
import com.tencent.news.webview.log.UploadLog4X5
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import java.util.LinkedHashMap

private const val TAG = "QNWebViewInitializerImp"

/**
 * WebView初始化类
 */
object QNWebViewInitializerImpl : QNWebViewInitializer {

    /**
     * 异常退出
     */
    internal var renderProcessGoneHandler: RenderProcessGoneHandler? = null

    /**
     * 关闭X5的敏感API的调用
     *
     * @param context
     */
    private fun disableX5SensitiveApi(context: Context) {
        // Turns off sensitive API use in QbSdk, then passes a bundle with the turing flag set to
        // false through setEnableForThirdParty.
        QbSdk.disableSensitiveApi()
        val bundle = Bundle()
        bundle.putBoolean("turing", false)
        QbSdk.setEnableForThirdParty(context, bundle)
    }

    override fun init(application: Application, handler: RenderProcessGoneHandler?) {
        // Stored before the kernel is chosen; passing null clears any earlier handler.
        renderProcessGoneHandler = handler

        // 部分手机采用系统内核
        if (RDConfig.getBoolean("force_close_x5", true) || DeviceType.isDeviceInList(RemoteValueConfig.getX5DevicesModel())) {
            // 关闭x5内核
            QbSdk.forceSysWebView()
            // Reached when the force_close_x5 flag is on or the device model is in the remote X5
            // device list; no X5 environment init runs on this path.
            redirectLog2File(application)
        } else {
            // Clears any earlier force. The TBS settings are applied before the environment init
            // is posted.
            QbSdk.unForceSysWebView()
            // 优化加载速度，修改tbs配置，使用快速解析加载器和服务预加载
            optimizeTbsDex2Oat()
            redirectLog2File(application)
            initX5Env(application)
        }

        // 关闭webview敏感API的调用
        disableX5SensitiveApi(application)
    }

    private fun redirectLog2File(context: Context) {
        // 暂无实现
    }

    private fun initX5Env(context: Context) {
        // initX5Environment runs inside a posted task, so init does not wait for it; the callbacks
        // only write log lines.
        TaskDispatcher.postToUiPool(object : NamedPriorityTask() {
            override fun run() {
                QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                        UploadLog4X5.w(TAG, "X5 core init finished")
                    }

                    // The boolean result is not checked; the core version is logged either way.
                    override fun onViewInitFinished(b: Boolean) {
                        UploadLog4X5.w(TAG, "X5 view init finished")
                        UploadLog4X5.w(TAG, "Tbs core version: " + QbSdk.getTbsVersion(context))
                    }
                })
            }
        })
    }

    /**
     * 优化加载速度，修改tbs配置，使用快速解析加载器和服务预加载
     */
    private fun optimizeTbsDex2Oat() {
        val map = LinkedHashMap<String, Any>().apply {
            put("use_speedy_classloader", true)
            put("use_dexloader_service", true)
        }
        QbSdk.initTbsSettings(map)
    }

    /**
     * Uses the global application rather than the context passed to init.
     */
    fun getCrashData(): String = WebView.getCrashExtraMessage(AppUtil.getGlobalApplication())

}
