/*
 * Translates numeric VIP codes into VipType: 1–5 and 20006–20010 map one to one, and any other
 * code, such as 0 or 6, gives NONE.
 */
@file:JvmName("VipTypeMapper")

package com.tencent.news.portrait.api.vip

import com.tencent.news.portrait.api.vip.VipType.*

fun toVipType(code: Int): VipType = when (code) {
    1 -> CELEBRITY
    2 -> SPECIALIST
    3 -> CIVIL_EXPERT
    4 -> EDITOR // 编辑
    5 -> LITIGANT
    20006 -> INSTITUTION
    20007 -> BRAND_ACCOUNT
    20008 -> DEFAULT_VIP
    20009 -> KNOWLEDGE_VIP
    20010 -> NEW_LITIGANT

    // In the 300xx codes, the tens digit gives the level (1 or 2), and the units digit gives
    // interest, institution or vocation.
    30011 -> NEW_INTEREST_VIP_LEVEL_ONE
    30012 -> NEW_INSTITUTION_VIP_LEVEL_ONE
    30013 -> NEW_VOCATION_VIP_LEVEL_ONE

    30021 -> NEW_INTEREST_VIP_LEVEL_TWO
    30022 -> NEW_INSTITUTION_VIP_LEVEL_TWO
    30023 -> NEW_VOCATION_VIP_LEVEL_TWO

    else -> NONE
}
