/*
 * Serializable metadata types for preloaded packages, plus two lazily created resources: a local
 * storage folder and an Rx scheduler that runs on the ad HTTP executor's threads.
 * DownloadedPackageMeta extends PackageMeta with a local file path, and WechatPackageInfo wraps a
 * list of PackageMeta under the package_info key.
 */
package com.tencent.news.ads.wechat

import com.google.gson.annotations.SerializedName
import com.tencent.news.tad.common.http.AdHttpExecutor
import com.tencent.news.storage.export.AppStorageExport
import java.io.File
import java.io.Serializable
import rx.Scheduler
import rx.schedulers.Schedulers

internal class WechatProgramPreFetchHelper {
    /**
     * Declared open so DownloadedPackageMeta can extend it and keep the same serialized keys.
     */
    open class PackageMeta(
        @SerializedName("downloadUrl")
        val downloadUrl: String?,
        @SerializedName("fileMd5")
        val fileMd5: String?,
        @SerializedName("expireTime")
        val expireTime: Long,
        @SerializedName("extraBytes")
        val extraBytes: String?,
    ) : Serializable

    /**
     * Passes all four fields of the given meta to the superclass constructor, so the new object
     * serializes as that meta plus filePath.
     */
    class DownloadedPackageMeta(
        meta: PackageMeta,
        @SerializedName("filePath")
        val filePath: String?,
    ) : PackageMeta(meta.downloadUrl, meta.fileMd5, meta.expireTime, meta.extraBytes)

    internal data class WechatPackageInfo(
        @SerializedName("package_info")
        val packageInfo: List<PackageMeta>,
    ) : Serializable

    // Local folder for preloaded packages, created when missing.
    private val rootFolder: File by lazy {
        val folder = File(AppStorageExport.getAppDir("ad_wx_preload").getPath())
        if (!folder.exists()) {
            folder.mkdirs()
        }
        folder
    }

    // Downloads run on the ad HTTP executor.
    private val downloadSchedule: Scheduler by lazy {
        Schedulers.from(AdHttpExecutor.getInstance().executor)
    }
}
