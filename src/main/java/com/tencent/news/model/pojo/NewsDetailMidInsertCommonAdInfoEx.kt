/*
 * Maps game and finance mid-article ad info onto one NewsDetailMidInsertCommonAdInfo by copying
 * fields into a new instance. Either function returns null for a null receiver. Finance always
 * sets mode 3, and game sets 2 or 1.
 */
package com.tencent.news.model.pojo

import com.tencent.news.utils.AppUtil

fun NewsDetailMidInsertGameAdInfo?.toCommonInfo(): NewsDetailMidInsertCommonAdInfo? {
    if (this == null) {
        return null
    }
    return NewsDetailMidInsertCommonAdInfo().also {
        // Game fields with other names land on shared ones: game_name goes to title, game_icon to
        // icon and game_desc to desc.
        it.title = game_name
        it.icon = game_icon
        it.game_score = game_score
        it.android_url = android_url
        it.desc = game_desc
        it.gameId = gameId
        it.locationIndex = locationIndex
        it.preCheckStr = preCheckStr
        it.postCheckStr = postCheckStr
        it.ad_h5_url = ad_h5_url
        it.material_type = material_type
        it.cloud_play_url = cloud_play_url
        it.permission_url = permission_url
        it.game_insert_type = game_insert_type
        it.sdk_cloud_game_id = sdk_cloud_game_id
        it.qq_app_id = qq_app_id
        it.wx_app_id = wx_app_id

        // Tests the copied fields, so mode 2 needs both URLs non-empty; for example,
        // cloud_play_url set but permission_url null gives 1.
        it.mode = if (it.cloud_play_url.isNullOrEmpty().not() && it.permission_url.isNullOrEmpty().not()) {
            2
        } else {
            1
        }
    }
}

fun NewsDetailMidInsertFinanceAdInfo?.toCommonInfo(): NewsDetailMidInsertCommonAdInfo? {
    if (this == null) {
        return null
    }
    AppUtil.isDebugMode()
    return NewsDetailMidInsertCommonAdInfo().also {
        it.oid = oid
        it.title = title
        it.has_icon = has_icon
        // cover_pic fills icon and effect_info fills desc; the game-only fields are not set here.
        it.icon = cover_pic
        it.desc = effect_info
        it.banner_tag = banner_tag
        it.banner_title = banner_title
        it.jump_type = jump_type
        it.locationIndex = locationIndex
        it.preCheckStr = preCheckStr
        it.postCheckStr = postCheckStr
        it.jump_text = jump_text
        it.material_type = material_type
        it.jump_url = jump_url
        it.jump_app_id = jump_app_id
        it.jump_app_path = jump_app_path
        it.mode = 3
    }
}
