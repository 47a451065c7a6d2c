/*
 * Wraps the rewarded ad SDK to load and show ads. Each entry point first checks its arguments and
 * reports a bad one to the caller's listener with an error code. When the current session's order
 * carries a package name, showing an ad also registers a package added/removed broadcast receiver
 * and an APK download callback. Both rewrite the ad's action button text for that package. Each
 * registration is held in one field, replaced when registering again, and both are removed when
 * the shown ad closes. The receiver and listener read the manager's session when constructed, so
 * they bind to whatever session is current at that moment.
 */
package com.tencent.news.ads.rewarded

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.ams.adcore.utility.AdCoreUtils
import com.tencent.ams.splash.service.SplashConfig
import com.tencent.ams.xsad.rewarded.RewardedAd
import com.tencent.ams.xsad.rewarded.RewardedAdError
import com.tencent.ams.xsad.rewarded.RewardedAdListener
import com.tencent.ams.xsad.rewarded.RewardedAdLoadListener
import com.tencent.ams.xsad.rewarded.RewardedAdSdk
import com.tencent.news.ads.rewarded.model.RewardedAdOrderWrapper
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.common.fodder.ApkInfo
import com.tencent.news.tad.middleware.fodder.ApkFodderCallback
import com.tencent.news.tad.middleware.fodder.ApkFodderService
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor
import com.tencent.rewardedad.controller.RewardedAdManager

/**
 * 调用方式
 * I. 加载广告
 * loadRewardedAd
 * 使用参照
 * RewardedAdApi.loadRewardedAd(
 * entranceId,
 * channel,
 * listener)
 *
 * II. 展示广告
 * showRewardedAd
 * 使用参照
 * RewardedAdApi.showRewardedAd(activity,maxUnlockTime,callback)
 */
object RewardedAdApi {
    const val TAG = "RewardedAdApi"

    /**
     * The trailing numbers in these comments match the apkInfo.state values that DownloadListener
     * maps to each text; the DOWNLOADING and PAUSED texts hold a %s that is filled with a percent
     * string.
     */
    const val ACTION_BUTTON_TEXT_WAITING = "等待WIFI" // 等待WIFI按钮文案 1
    const val ACTION_BUTTON_TEXT_DOWNLOADING = "已下载%s" // 下载中按钮文案 2
    const val ACTION_BUTTON_TEXT_DOWNLOAD = "下载应用" // 下载按钮文案 3
    const val ACTION_BUTTON_TEXT_COMPLETED = "安装应用" // 下载完成后按钮文案-立即安装 4
    const val ACTION_BUTTON_TEXT_INSTALLED = "进入应用" // 已安装按钮文案 6
    const val ACTION_BUTTON_TEXT_PAUSED = "  继续  %s" // 下载暂停按钮文案 5

    /**
     * At most one of each is held; the register functions unregister the previous one before
     * storing a new one.
     */
    private var appInstalledReceiver: AppInstalledReceiver? = null
    private var downloadListener: ApkFodderCallback? = null

    /**
     * ad and pkgName are taken once from the manager's current session at construction, so a later
     * change of session is not seen by this receiver.
     */
    class AppInstalledReceiver : BroadcastReceiver() {

        val ad: RewardedAd?
        val pkgName: String?

        init {
            val session = RewardedAdManager.getInstance().session
            // apply returns its receiver, so ad is the session's ad itself (or null) after release
            // has been called on it.
            ad = session?.ad.apply { this?.release() }
            pkgName = (session?.order as? RewardedAdOrderWrapper)?.rewardedAdOrder?.pkgName
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            val actionButtonText = when {
                // The package part of the broadcast data is compared with pkgName, so the button
                // text changes only when it equals pkgName exactly; any other package, or a null
                // intent, leaves the button untouched.
                pkgName == intent?.data?.schemeSpecificPart -> {
                    when (intent?.action) {
                        Intent.ACTION_PACKAGE_ADDED -> ACTION_BUTTON_TEXT_INSTALLED
                        Intent.ACTION_PACKAGE_REMOVED -> ACTION_BUTTON_TEXT_DOWNLOAD
                        else -> null
                    }
                }
                else -> null
            }

            if (null != actionButtonText) {
                ad?.controller?.updateActionButtonText(actionButtonText)
            }
        }
    }

    class DownloadListener : ApkFodderCallback {

        val ad: RewardedAd?
        val pkgName: String?

        init {
            val session = RewardedAdManager.getInstance().session
            ad = session?.ad.apply { this?.release() }
            pkgName = (session?.order as? RewardedAdOrderWrapper)?.rewardedAdOrder?.pkgName
        }

        override fun onDownloadChanged(apkInfo: ApkInfo) {
            // Events for other packages are ignored; a null or empty pkgName drops every event.
            if (pkgName.isNullOrEmpty() || (pkgName != apkInfo.packageName)) {
                return
            }
            // For example, state 2 with progress 30 and fileSize 120 gives "已下载25%". State 101
            // reuses the downloading text, and any unlisted state leaves the button unchanged.
            val actionButtonText: String? = when (apkInfo.state) {
                3 -> ACTION_BUTTON_TEXT_DOWNLOAD
                1 -> ACTION_BUTTON_TEXT_WAITING
                2 -> String.format(ACTION_BUTTON_TEXT_DOWNLOADING, getProgressPercent(apkInfo))
                5 -> String.format(ACTION_BUTTON_TEXT_PAUSED, getProgressPercent(apkInfo))
                4 -> ACTION_BUTTON_TEXT_COMPLETED
                6 -> ACTION_BUTTON_TEXT_INSTALLED
                101 -> String.format(ACTION_BUTTON_TEXT_DOWNLOADING, getProgressPercent(apkInfo))
                else -> null
            }

            if (null != actionButtonText) {
                ad?.controller?.updateActionButtonText(actionButtonText)
            }
        }
    }

    /**
     * A fileSize of zero or less yields "0%" instead of dividing by it; otherwise the percent is
     * 100 * progress / fileSize, e.g. 512 of 2048 gives "25%".
     */
    private fun getProgressPercent(apkInfo: ApkInfo): String {
        return if (apkInfo.fileSize <= 0) {
            "0%"
        } else "${(100 * apkInfo.progress / apkInfo.fileSize)}%"
    }

    @JvmStatic
    fun log(message: String) {
        // Every message goes out at warn level under the fixed tag "NewsAd/Reward", not under TAG.
        LogFacade.warnMessage("NewsAd/Reward", message)
    }

    private fun registerAppInstallReciver(context: Context?) {
        unRegisterAppInstallReceiver(context)
        // The receiver is created and stored even when context is null; it is then never
        // registered, and a later unregister only clears the field.
        val receiver = AppInstalledReceiver().also {
            appInstalledReceiver = it
        }
        context?.let {
            IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                // Package added/removed broadcasts carry a package: URI, so the filter must
                // declare this scheme to match them; the URI's scheme-specific part is the package
                // name compared in onReceive.
                addDataScheme("package")
            }.also { filter ->
                BroadcastReceiverMonitor.registerReceiver(it, receiver, filter)
            }
        }
    }

    private fun registerDownloadListener() {
        unRegisterDownloadListener()
        // The lookup below is keyed by the interface class, so this throws
        // IllegalArgumentException before any lookup if ApkFodderService is not an interface;
        // unregistering has the same guard.
        if (!ApkFodderService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no service is found, nothing is registered and downloadListener stays null.
        Services.get(ApkFodderService::class.java, "_default_impl_", null)?.also { fodderService ->
            DownloadListener().also {
                downloadListener = it
            }.also {
                fodderService.registerCallback(it)
            }
        }
    }

    private fun unRegisterAppInstallReceiver(context: Context?) {
        appInstalledReceiver?.also { receiver ->
            context?.let {
                BroadcastReceiverMonitor.unregisterReceiver(it, receiver)
            }
        }
        // The field is cleared even when context is null and nothing was unregistered.
        appInstalledReceiver = null
    }

    private fun unRegisterDownloadListener() {
        if (!ApkFodderService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // downloadListener is passed as it stands, so it is null on a first registration or after
        // a failed one.
        Services.get(ApkFodderService::class.java, "_default_impl_", null)?.unregisterCallback(downloadListener)
        downloadListener = null
    }

    fun loadRewardedAd(entranceId: String?, channel: String?, listener: RewardedAdLoadListener?) {
        // entranceId is checked before channel, so when both are missing only the entranceId error
        // is reported; both failures use code 102 with a null ad.
        if (entranceId.isNullOrEmpty()) {
            log("【激励广告】loadRewardedAd 参数错误(entranceId)，请检查")
            listener?.onAdFailedToLoad(null, RewardedAdError(102, "【激励广告】loadRewardedAd 参数错误(entranceId)，请检查"))
            return
        }

        if (channel.isNullOrEmpty()) {
            log("【激励广告】loadRewardedAd 参数错误(channel)，请检查")
            listener?.onAdFailedToLoad(null, RewardedAdError(102, "【激励广告】loadRewardedAd 参数错误(channel)，请检查"))
            return
        }

        val request = RewardedAd.RequestInfo()
        request.entranceId = entranceId
        request.channel = channel
        log("【激励广告】loadRewardedAd, entrance=$entranceId, channel=$channel")
        // The load result reaches the caller through listener, which is handed to the manager
        // unchanged.
        RewardedAdManager.getInstance().loadAd(request, listener)
    }

    fun showRewardedAd(activity: Activity?, maxUnlockTime: Int?, callback: RewardedAdListener?) {
        // A missing activity is reported with code 201 and a missing maxUnlockTime with 202; in
        // both cases nothing is shown or registered.
        if (null == activity)  {
            log("【激励广告】showRewardedAd 参数错误(activity)，请检查")
            callback?.onAdShowFailed(RewardedAdError(201, "【激励广告】showRewardedAd 参数错误(activity)，请检查"))
            return
        }

        if (null == maxUnlockTime)  {
            log("【激励广告】showRewardedAd 参数错误(maxUnlockTime)，请检查")
            callback?.onAdShowFailed(RewardedAdError(202, "【激励广告】showRewardedAd 参数错误(maxUnlockTime)，请检查"))
            return
        }

        // The Hippy switch is copied from the splash config on every show, before the session is
        // read.
        RewardedAdSdk.getInstance().setEnableHippy(SplashConfig.getInstance().isEnableRewardedAdHippy)
        // Registration happens only when the order is a RewardedAdOrderWrapper whose pkgName is
        // non-null; an empty pkgName still registers, though DownloadListener then ignores every
        // event.
        val session = RewardedAdManager.getInstance().session
        session?.ad?.release()
        (session?.order as? RewardedAdOrderWrapper)?.rewardedAdOrder?.pkgName
            ?.also {
                // Registering here, before showAd, makes the receiver and listener capture this
                // session's ad and package.
                registerAppInstallReciver(activity.applicationContext)
                registerDownloadListener()
                // 按应用是否已安装设置初始按钮文案
                if (AdCoreUtils.isAppInstalled(activity, it)) {
                    // The initial text depends on whether the package is installed now; later
                    // broadcasts and download events overwrite it.
                    session?.ad?.controller?.updateActionButtonText(ACTION_BUTTON_TEXT_INSTALLED)
                } else {
                    session?.ad?.controller?.updateActionButtonText(ACTION_BUTTON_TEXT_DOWNLOAD)
                }
            }

        log("【激励广告】showRewardedAd, maxUnlockTime=$maxUnlockTime")
        // Only onAdClosed is overridden, and super.onAdClosed runs before the registrations are
        // removed.
        RewardedAdManager.getInstance().showAd(activity, object : RewardedAd.ListenerAdapter(callback) {
            override fun onAdClosed(unlockTime: Long) {
                super.onAdClosed(unlockTime)
                // Both registrations are removed when the ad closes. Unregistering uses the
                // application context, the same context that registering used.
                unRegisterAppInstallReceiver(activity.applicationContext)
                unRegisterDownloadListener()
            }
        }, maxUnlockTime)
    }
}
