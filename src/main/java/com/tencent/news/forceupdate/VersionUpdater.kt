/*
 * VersionUpdater implements UpdateHandler. It submits the package download to FileDownloadManager2
 * and turns each reported status into a State on the given StateListener. Download callbacks
 * convert downloaded size and total length into a percent before calling handleStatus.
 * installIfReady queries the same task with the same id, package name, version, url and numeric
 * argument, and forwards only one status.
 */
package com.tencent.news.forceupdate

import com.tencent.news.download.filedownload.FileDownloadManager2
import com.tencent.news.download.filedownload.util.FileDownloadUtil
import com.tencent.news.forceupdate.config.ForceUpdateConfig
import com.tencent.news.forceupdate.report.reportDownloadError
import com.tencent.news.model.pojo.NewsVersion
import com.tencent.news.utils.AppUtil

/**
 * 版本更新处理逻辑
 *
 * @property progressListener StateListener
 * @constructor
 */
class VersionUpdater(private val progressListener: StateListener) :
    UpdateHandler {


    /**
     * 使用下发的更新地址
     * 如果下发地址为空就使用传入的地址
     * @param url String?
     * @return String?
     */
    override fun resolveUrl(url: String?): String? {
        val updateMessage = ForceUpdateConfig.getUpdateMessage()
        // A non-empty configured value replaces the argument; otherwise the argument, null
        // included, is returned unchanged.
        return if (updateMessage.isNotEmpty()) updateMessage else url
    }

    /**
     * 启动下载逻辑
     *
     * @param version NewsVersion
     */
    override fun startDownload(version: NewsVersion) {
        // The callback's url parameter is ignored; only status and computed percent reach
        // handleStatus.
        FileDownloadManager2.getInstance().submitDownload(
            "13185416",
            version.url,
            version.md5,
            AppUtil.getPackageName3(),
            "示例资讯",
            version.version,
            518
        ) { url, status, downloadSize, apkLength ->
            handleStatus(status, FileDownloadUtil.calcProgressPercent(downloadSize, apkLength))
        }
    }

    /**
     * 检查下载状态，已下载完成时切换为待安装状态
     *
     * @param version NewsVersion?
     */
    override fun installIfReady(version: NewsVersion?) {
        // A null version does nothing.
        version ?: return
        var result = FileDownloadManager2.getInstance().checkDownloadStatus(
            "13185416",
            AppUtil.getPackageName3(),
            version.url,
            version.version,
            518,
            version.md5,
            true,
            true,
            true
        )
        if (FileDownloadUtil.isApkReady(
                "13185416",
                result,
                version.version,
                version.url,
                AppUtil.getPackageName3(),
                518
            )
        ) {
            // When isApkReady accepts the checked result, the status is replaced by 769 before the
            // test below.
            result = 769
        }
        // Only status 772 reaches handleStatus, so every other status leaves the listener
        // unchanged.
        if (772 == result) {
            handleStatus(result, 100)
        }
    }

    /**
     * 处理下载状态
     *
     * @param status Int
     * @param progress Int
     */
    fun handleStatus(status: Int, progress: Int) {
        // Mapping: 769, 773 and unknown codes give ReadyDownload; 770 and 776 give Retry, and 776
        // also reports an error. 774 gives Downloading with the passed percent, 775 gives
        // Downloading at 0, and 771 changes nothing. Only 774 uses the progress argument.
        when (status) {
            769 -> progressListener.setState(State.ReadyDownload)
            770 -> progressListener.setState(State.Retry)
            771 -> {
            }
            772 -> progressListener.setState(State.ReadyInstall)
            773 -> progressListener.setState(State.ReadyDownload)
            774 -> progressListener.setState(State.Downloading, progress)
            775 -> progressListener.setState(State.Downloading, 0)
            776 -> {
                progressListener.setState(State.Retry)
                reportDownloadError()
            }
            else -> progressListener.setState(State.ReadyDownload)
        }
    }
}
