/*
 * Drives an app jump layer over a video: the view shows itself once playback starts, and the
 * top-level functions read the VideoAppLayerConfig map to decide whether the layer applies and to
 * build an open-or-download dialog. getAppLayerData checks the item's scheme and the required
 * config keys, then builds an open dialog if FileDownloadHelper.isPathValid accepts the package
 * name, and a download dialog otherwise. The download path runs createDownloadInfo, then
 * downloadApp, whose status callback feeds onDownloadStatusChanged. Both confirm buttons send a
 * beacon report through sendAppLayerReport. Config values are read again on every call rather than
 * cached.
 */
package com.tencent.news.kkvideo.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.tencent.news.data.ItemClassifier
import com.tencent.news.download.filedownload.FileDownloadManager2
import com.tencent.news.download.filedownload.info.DownloadInfo
import com.tencent.news.download.filedownload.util.FileDownloadHelper
import com.tencent.news.download.filedownload.util.FileDownloadUtil
import com.tencent.news.extension.getStringById
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.permissiondialog.ApkDialogInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.config.ConfigAccessor
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.netstatus.NetStatusHelper

class VideoAppLayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoFloatLayerView(context, attrs, defStyleAttr) {

    /**
     * Chains a collapse to every expansion: when smallToBigAnim ends, the report status becomes
     * bigStatus and bigToSmall is started with 5000.
     */
    init {
        smallToBigAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                reportStatus = bigStatus
                bigToSmall(5000)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    /**
     * The onVideoStarted flag stops repeated start callbacks from resetting the small image again;
     * this class only sets the flag and never clears it.
     */
    override fun onVideoStartPlay() {
        if (onVideoStarted) return
        visibility = VISIBLE
        resetShowSmallImage()
        onVideoStarted = true
    }

    /**
     * Both report hooks are overridden as no-ops, so this layer sends nothing through them when it
     * changes size.
     */
    override fun bigToSmallReport() {}

    override fun smallToBigReport() {}
}

/**
 * Sends nothing when jump_click_event is missing or empty, because jumpClickEvent then yields an
 * empty string; jumpType is "open" or "download", passed in from the dialog buttons.
 */
private fun sendAppLayerReport(jumpType: String, item: Item) {
    val jumpClickEvent = jumpClickEvent
    if (jumpClickEvent.isNotEmpty()) {
        BeaconEventBuilder(jumpClickEvent).put2("jumpType", jumpType)
            .put2("newsID", item.id)
            .put2("vid", item.videoVid)
            .put2(  // 用户级别日志加上mediaId
                "userMediaId",
                GuestInfoUtils.getMediaId(ItemHelper.Helper.getGuestInfo(item))
            )
            .report()
    }
}

/**
 * A second request for a URL that already has a task is ignored, and when offline only the
 * network-unavailable toast is shown.
 */
private fun downloadApp(downloadInfo: DownloadInfo) {
    val fileDownloadManager = FileDownloadManager2.getInstance()
    // 已有下载任务时不再重复发起
    if (fileDownloadManager.isTaskExisting(downloadInfo.url)) {
        return
    }

    if (!NetStatusHelper.isConnected()) {
        ToastHelper2.getInstance().showWithDuration(getStringById(ResourceIdTable.networkUnavailableTip), Toast.LENGTH_SHORT)
        return
    }

    // Every status callback is routed with the same DownloadInfo, so the install step can read its
    // referer and md5.
    fileDownloadManager.startDownload(downloadInfo) { url: String?, state: Int, downloadedLen: Long, totalLen: Long ->
        onDownloadStatusChanged(downloadInfo, url, state, downloadedLen, totalLen)
    }
}

/**
 * Only two states act: 772 hands off to installApk and 517 shows a retry toast; every other state
 * is ignored.
 */
private fun onDownloadStatusChanged(downloadInfo: DownloadInfo, url: String?, state: Int, downloadedLen: Long, totalLen: Long) {
    when (state) {
        772 -> installApk(downloadInfo)
        517 -> ToastHelper2.getInstance().showWithDuration("下载失败，请重试", Toast.LENGTH_SHORT)
        else -> {}
    }
}

/**
 * Returns null for a null item, for an item without the app layer scheme, or when package_name,
 * privacy_agreement_url or permissions_details_url is blank or download_url is empty. For example,
 * an installed package with open_message_text missing also gives null, while desc is not needed in
 * that branch.
 */
fun getAppLayerData(item: Item?, context: Context): ApkDialogInfo? {
    if (item == null) return null

    if (ItemClassifier.hasVideoAppLayerScheme(item)) {
        val packageName = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "package_name")
        val downloadUrl = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "download_url")
        val downloadMessage = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "download_message_text")
        val openMessage = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "open_message_text")
        val desc = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "desc")
        val agreementUrl = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "privacy_agreement_url")
        val detailsUrl = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "permissions_details_url")

        if (!packageName.isNullOrBlank() && !agreementUrl.isNullOrBlank() && !detailsUrl.isNullOrBlank() && !downloadUrl.isNullOrEmpty()) {
            // 已安装时提供打开，未安装时提供下载
            val isAppInstalled = FileDownloadHelper.isPathValid(packageName)
            val dialog = if (isAppInstalled) {
                if (openMessage == null) {
                    return null
                }
                // The three lambdas, in order, open the agreement URL, open the permission details
                // URL and run the confirm action.
                ApkDialogInfo(
                    "跳转提示",
                    openMessage,
                    "打开",
                    "取消",
                    null,
                    {
                        RouterFacade.requestFromString(context, agreementUrl).go()
                    },
                    {
                        RouterFacade.requestFromString(context, detailsUrl).go()
                    },
                    {
                        // If the item has no videoAppLayerScheme at click time, nothing is opened
                        // and no report is sent.
                        item.videoAppLayerScheme?.let {
                            RouterFacade.requestFromString(context, it).go()
                            sendAppLayerReport("open", item)
                        }
                    }
                )
            } else {
                if (downloadMessage == null) {
                    return null
                }
                // Unlike the open branch, this branch also requires desc, which is passed as the
                // fifth argument.
                if (desc == null) {
                    return null
                }
                ApkDialogInfo(
                    "下载提示",
                    downloadMessage,
                    "下载",
                    "取消",
                    desc,
                    {
                        RouterFacade.requestFromString(context, agreementUrl).go()
                    },
                    {
                        RouterFacade.requestFromString(context, detailsUrl).go()
                    },
                    {
                        // When the status lookup for the prepared paths returns 772, it installs
                        // at once without downloading; any other status shows a toast and calls
                        // downloadApp. The report is sent in both cases.
                        val downloadInfo = createDownloadInfo(downloadUrl, packageName)
                        val stat = FileDownloadUtil.getFileStatusByPath(downloadInfo.referer, downloadInfo.category)
                        if (772 == stat) {
                            installApk(downloadInfo)
                        } else {
                            ToastHelper2.getInstance().showWithDuration("下载中，开始安装时将提醒您", Toast.LENGTH_SHORT)
                            downloadApp(downloadInfo)
                        }
                        sendAppLayerReport("download", item)
                    }
                )
            }
            return dialog
        }
    }
    return null
}

fun loadShowBigImagePercent(): Float? {
    // Returns null when the key is missing or not numeric, so "0.3" gives 0.3f and "abc" gives
    // null.
    return ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "show_big_image_percent")?.toFloatOrNull()
}

fun loadImageUrls(): Pair<String, String> {
    val bigUrl = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "big_image_url")
    val smallUrl = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "small_image_url")
    // Missing URLs become empty strings, and the pair is returned in (big, small) order.
    return Pair(bigUrl ?: "", smallUrl ?: "")
}

/**
 * A lighter check than getAppLayerData that tests only the scheme, desc and download_url. It can
 * therefore return true while getAppLayerData returns null, for example when package_name is
 * blank.
 */
fun hasValidAppLayerConfig(item: Item): Boolean {
    if (!ItemClassifier.hasVideoAppLayerScheme(item)) return false
    val desc = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "desc")
    val downloadUrl = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "download_url")
    return !desc.isNullOrEmpty() && !downloadUrl.isNullOrEmpty()
}

private fun createDownloadInfo(downloadUrl: String, packageName: String): DownloadInfo {
    // Field order matters: extra is derived from referer, fileKey is computed from this object
    // after the earlier fields are set, and url is then set to that key.
    return DownloadInfo().apply {
        savePath = downloadUrl
        md5 = packageName
        referer = FileDownloadUtil.getBgApkPath("package_name", downloadUrl)
        category = FileDownloadUtil.getBgTmpApkPath("package_name", downloadUrl)
        extra = FileDownloadUtil.getConfFilePath(referer)
        fileKey = FileDownloadUtil.getTaskKey(this)
        url = fileKey
        notifyEnabled = false // 不使用下载通知
        autoStart = true
    }
}

/**
 * Read on every access and empty when unset, which sendAppLayerReport treats as reporting turned
 * off.
 */
val jumpClickEvent: String  //点击上报的cmd
    get() = ConfigAccessor.getMapConfigValue(VideoAppLayerConfig::class.java, "jump_click_event") ?: ""

private fun installApk(downloadInfo: DownloadInfo) {
    // Passes the prepared referer path and the md5 field to FileDownloadUtil.isFileValid.
    FileDownloadUtil.isFileValid(downloadInfo.referer, downloadInfo.md5)
}
