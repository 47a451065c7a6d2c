/*
 * Decides whether an ad order counts as a download order. A feature switch chooses between a loose
 * rule and a strict one that also needs a package name and a positive version.
 */
@file:JvmName("KmmAdOrderDownloadDtoKt")

package com.tencent.news.core.tads.model

import com.tencent.news.core.FeatureSwitches

fun isDownloadOrder(order: IKmmAdOrder?): Boolean {
    val downloadDto = order?.downloadDto ?: return false
    val hasDownloadUrl = downloadDto.isGdtDownload || downloadDto.pkgUrl.isNotEmpty()
    val hasPkgNameAndVersion = downloadDto.pkgName.isNotEmpty() && (downloadDto.pkgVersion > 0)
    val isDownloadActType = order.info.actType in listOf(1, 3)
    val isStrictCheck = FeatureSwitches.isStrictDownloadCheck()
    // For example, an order with pkgUrl set, actType 3 and pkgVersion 0 passes the loose rule but
    // fails the strict one.
    return if (isStrictCheck) {
        hasDownloadUrl and hasPkgNameAndVersion and isDownloadActType
    } else {
        hasDownloadUrl and isDownloadActType
    }
}
