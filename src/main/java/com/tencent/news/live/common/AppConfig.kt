/*
 * Groups ids, keys, debug and release cloud credentials, player platform and light SDK settings in
 * one data class; all seventeen fields are var, so they stay mutable, and equals and copy() cover
 * each.
 */
package com.tencent.news.live.common

data class AppConfig(
    var appId: String, // about ids
    var appKey: String,
    var clientType: Int, // about ids
    var wnsAppId: Int, // about wns
    var qqAppId: String,
    var wxAppId: String,
    var phoneAppId: String,
    var source: String,
    var rtcAppId: Int,
    var tCloudIdDebug: String,
    var tCloudLiceDebug: String,
    var tCloudIdRelease: String,
    var tCloudLiceRelease: String,
    var tpplayerPlatform: Int, // TPPlayer
    var lightSDKAppId: String,
    var lightSDKEntity: String,
    var lightSDKLicensePath: String,
)
