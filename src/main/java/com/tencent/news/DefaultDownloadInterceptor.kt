/*
 * Decides whether an APK download link should be blocked, and reports every decision as an
 * app_download_monitor event. interceptApkLink first gets the decision from needsInterception,
 * which checks the remote switch, the exempt flag and isTrustedHost. It then passes that same
 * result to reportDownloadMonitor, so the reported intercepted flag matches the return value. The
 * URL helpers look up UrlChecker and AdEligibility through Services on each call and keep no state
 * of their own.
 */
package com.tencent.news

import android.content.Context
import com.tencent.news.ads.AdEligibility
import com.tencent.news.api.UrlChecker
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 默认下载拦截控制：结合 RemoteValue 开关与信任组件进行拦截判断并上报监控。
 */
class DefaultDownloadInterceptor : ApkLinkInterceptor {
    /**
     * 判断链接是否需要拦截并上报监控信息。
     *
     * @param context 上下文
     * @param info 下载信息
     * @return True 表示拦截
     */
    override fun interceptApkLink(context: Context, info: ApkLinkInfo): Boolean {
        // Reporting happens whether or not the link is intercepted. DownloadInterceptorService
        // uses the return value to decide whether later handlers run.
        val intercepted = needsInterception(info)
        reportDownloadMonitor(context, info, intercepted)
        return intercepted
    }

    /**
     * 判断是否为 APK 下载链接。
     *
     * @param url 下载链接
     * @return True 表示下载 APK
     */
    fun isApkUrl(url: String?): Boolean {
        Services.instance()
        val checker = Services.get(UrlChecker::class.java)
        val ext = checker?.getFileExt(url)
        // Matching is a case-insensitive substring test, so extensions such as "APK" or "xapk"
        // both count.
        return ext?.contains("apk", ignoreCase = true).isTrue()
    }

    /**
     * 判断当前下载链接是否来自信任域名。
     *
     * @param url 下载链接
     * @param hostUrl 宿主页面链接
     * @return True 表示信任；无信任组件时返回 false
     */
    fun isTrustedHost(url: String?, hostUrl: String?): Boolean {
        Services.instance()
        // Without a UrlChecker the link counts as untrusted, so when the switch is on and the link
        // is not exempt, needsInterception returns true.
        val checker = Services.get(UrlChecker::class.java) ?: return false
        if (hostUrl.isNullOrEmpty()) {
            // A null or empty host page counts as trusted, so such links are never intercepted.
            return true
        }
        return checker.isHostReliable(url, hostUrl)
    }

    /**
     * 判断当前 URL 是否为广告链接。
     *
     * @param url 待检测 URL
     * @return True 表示广告链接
     */
    fun isAdUrl(url: String?): Boolean {
        Services.instance()
        val eligibility = Services.get(AdEligibility::class.java)
        return eligibility?.isEligible(url).isTrue()
    }

    /**
     * 上报 app_download_monitor 监控事件，统一使用 [ApkLinkInfo] 生成参数。
     */
    fun reportDownloadMonitor(
        context: Context,
        info: ApkLinkInfo,
        intercepted: Boolean,
    ) {
        val downloadUrl = info.downloadUrl
        val hostUrl = info.hostUrl
        val packageId = info.packageId
        // Nothing is reported when both URLs are null, and also when no ReportDispatcher is
        // available.
        if (downloadUrl == null && hostUrl == null) {
            return
        }
        Services.instance()
        val reporter = Services.get(ReportDispatcher::class.java) ?: return
        val params = linkedMapOf<String, String?>()
        Services.instance()
        val checker = Services.get(UrlChecker::class.java)
        val hostValue = checker?.getHost(hostUrl)
        params["download_url"] = downloadUrl
        params["host_url"] = hostUrl
        params["host"] = hostValue
        params["package_id"] = packageId
        val isAppValue = isApkUrl(downloadUrl)
        // is_tad is derived from the host page URL, not from the download URL.
        val isAdValue = isAdUrl(hostUrl)
        params["is_app"] = if (isAppValue) "1" else "0"
        params["is_tad"] = if (isAdValue) "1" else "0"
        params["intercepted"] = if (intercepted) "1" else "0"
        params["is_exempt"] = if (info.exempt) "1" else "0"
        reporter.reportWithParams(context, "app_download_monitor", false, params)
    }

    /**
     * 判断是否需要拦截 APK 下载。
     *
     * @param info 下载信息
     * @return True 表示拦截
     */
    fun needsInterception(info: ApkLinkInfo): Boolean {
        if (!RemoteValueConfig.isInterceptAppDownload2Enabled()) {
            return false
        }
        if (info.exempt) {
            return false
        }
        return !isTrustedHost(info.downloadUrl, info.hostUrl)
    }
}
