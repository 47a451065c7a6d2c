/*
 * Builds a CloudGameModel from a loosely typed map and checks whether the result is complete
 * enough for each of two uses. mapToCloudGameModel reads fixed snake_case keys and casts each
 * value. The two extension properties test sets of fields with TextUtils.isEmpty, which treats
 * null and "" alike as empty. Every function first yields to a PatchRedirectCenter redirector when
 * one is returned.
 */
package com.tencent.news.model

import android.text.TextUtils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

fun mapToCloudGameModel(bundle: HashMap<String, Any?>): CloudGameModel {
    val redirector = PatchRedirectCenter.getRedirector(35536, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), bundle) as CloudGameModel
    }

    // Keys read with a hard cast are required. sdk_cloud_game_id, qq_app_id, wx_app_id,
    // sdk_direction, sdk_bg_img and external_login_channel_type must be present with the right
    // type, or the cast throws. Every other key uses as?, so a missing or mistyped value becomes
    // null. game_name and game_icon fall back to "" and the two booleans to false. For example, a
    // play_while_down_switch holding the string "true" still yields false.
    return CloudGameModel(
        bundle["sdk_cloud_game_id"] as String,
        bundle["qq_app_id"] as String,
        bundle["wx_app_id"] as String,
        bundle["sdk_direction"] as String,
        bundle["sdk_bg_img"] as String,
        (bundle["game_name"] as? String) ?: "",
        (bundle["game_icon"] as? String) ?: "",
        permissionUrl = bundle["permission_url"] as? String,
        webUrl = bundle["web_url"] as? String,
        isExternalLogin = (bundle["isExternalLogin"] as? Boolean) ?: false,
        externalDelegateCode = bundle["external_delegate_code"] as? String,
        externalLoginChannelType = bundle["external_login_channel_type"] as Int,
        downloadBgImg = bundle["download_bg_img"] as? String,
        downloadBtnImg = bundle["download_btn_img"] as? String,
        downloadPageUrl = bundle["download_page_url"] as? String,
        playWhileDownSwitch = (bundle["play_while_down_switch"] as? Boolean) ?: false,
        qqToken = bundle["qq_token"] as? String,
        sidebarText = bundle["sidebar_text"] as? String,
        dlBtnText = bundle["dl_btn_text"] as? String,
        gameScore = bundle["game_score"] as? String,
        developer = bundle["developer"] as? String,
        operations = bundle["operations"] as? String,
        version = bundle["version"] as? String,
        permissions = bundle["permissions"] as? String,
        function = bundle["function"] as? String,
        privacy = bundle["privacy"] as? String,
        icpNumber = bundle["icp_number"] as? String,
        downloadUrl = bundle["download_url"] as? String,
        packageName = bundle["package_name"] as? String,
        packageVersion = bundle["package_version"] as? Int,
        appId = bundle["app_id"] as? String,
        editorIntro = bundle["editor_intro"] as? String
    )
}

val CloudGameModel.isValidDownloadYunGame: Boolean
    get() {
        val redirector = PatchRedirectCenter.getRedirector(35536, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        // True only when all seven download-page fields are non-empty. A model with every field
        // set except downloadUrl still gives false.
        return !TextUtils.isEmpty(developer)
                && !TextUtils.isEmpty(operations)
                && !TextUtils.isEmpty(version)
                && !TextUtils.isEmpty(permissions)
                && !TextUtils.isEmpty(function)
                && !TextUtils.isEmpty(privacy)
                && !TextUtils.isEmpty(downloadUrl)
    }

val CloudGameModel.isValidGoYunGame: Boolean
    get() {
        val redirector = PatchRedirectCenter.getRedirector(35536, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // gameId, qqAppId, wxAppId, gameName and gameIcon cannot be null, so for them only ""
        // fails, and a map without game_name fails here. permissionUrl can also fail by being
        // null.
        return !TextUtils.isEmpty(gameId)
                && !TextUtils.isEmpty(qqAppId)
                && !TextUtils.isEmpty(wxAppId)
                && !TextUtils.isEmpty(permissionUrl)
                && !TextUtils.isEmpty(gameName)
                && !TextUtils.isEmpty(gameIcon)
    }

/**
 * A cloud game as a jump opens it: the ids the game SDK starts with, how it is shown, and the
 * download details of its installable package.
 */
data class CloudGameModel(
    val gameId: String,
    val qqAppId: String,
    val wxAppId: String,
    val sdkDirection: String,
    val sdkBgImg: String,
    val gameName: String,
    val gameIcon: String,
    val permissionUrl: String? = null,
    val webUrl: String? = null,
    val isExternalLogin: Boolean = false,
    val externalDelegateCode: String? = null,
    val externalLoginChannelType: Int = 0,
    val downloadBgImg: String? = null,
    val downloadBtnImg: String? = null,
    val downloadPageUrl: String? = null,
    var playWhileDownSwitch: Boolean = false,
    val qqToken: String? = null,
    val sidebarText: String? = null,
    val dlBtnText: String? = null,
    val gameScore: String? = null,
    val developer: String? = null,
    val operations: String? = null,
    val version: String? = null,
    val permissions: String? = null,
    val function: String? = null,
    val privacy: String? = null,
    var icpNumber: String? = null,
    val downloadUrl: String? = null,
    val packageName: String? = null,
    val packageVersion: Int? = null,
    val appId: String? = null,
    var editorIntro: String? = null
) : java.io.Serializable
