/*
 * Holds one APK download link and its optional package and app details as a mutable data class.
 * @JvmOverloads lets Java callers leave out the last three fields.
 */
package com.tencent.news

data class ApkLinkInfo @JvmOverloads constructor(var downloadUrl: String?,
                       var hostUrl: String?,
                       var exempt: Boolean = false,
                       var packageId: String? = null,
                       var appName: String? = null) {

    override fun toString(): String =
        "DownloadRequest(downloadUrl=$downloadUrl, hostUrl=$hostUrl, isExempt=$exempt, packageId=$packageId, appName=$appName)"
}
