/*
 * Package download details for an ad: URL, package name, version and the isGdtDownload flag.
 */
package com.tencent.news.core.tads.model

interface IKmmAdOrderDownloadDto {
    var pkgUrl: String
    var pkgName: String
    var isGdtDownload: Boolean
    var pkgVersion: Int
}
