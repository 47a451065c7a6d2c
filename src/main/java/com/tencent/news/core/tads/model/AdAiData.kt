/*
 * Carries the re-pull context of an ad request and prints it as key=value pairs only while a
 * re-pull is in progress.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

data class AdAiData(
    var rePullType: Int = 0, //重拉类型, 0 表示不是重拉
    var appPkgName: String = getDefaultPackageName(), //手机包名
    var carSdkInfo: AdCarSdkInfo? = null, //车载信息
    var amsTraceId: String = "",
    var rePullLocInfo: List<AdRePullLocInfo>? = null, //重拉广告的位置信息
) : IKmmKeep {
    override fun toString(): String {
        // A rePullType of 0 means no re-pull, so the result is an empty string and no fields are
        // printed.
        return if (rePullType == 0) {
            ""
        } else {
            "repull_type=$rePullType, app_pkg_name=$appPkgName, car_sdk_info=$carSdkInfo, ams_traceid=$amsTraceId, repull_loc_info=$rePullLocInfo"
        }
    }
}
