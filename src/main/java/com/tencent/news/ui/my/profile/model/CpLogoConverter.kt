/*
 * Converts a nullable CpLogoUpdateResponse into the UserLogoUpdateResponse shape other code
 * expects.
 */
@file:JvmName("CpLogoConverter")

package com.tencent.news.ui.my.profile.model

/**
 * 用于 CpLogoUpdateResponse 到 UserLogoUpdateResponse 的转换
 */
fun toUserLogoUpdateResponse(response: CpLogoUpdateResponse?): UserLogoUpdateResponse {
    val new = UserLogoUpdateResponse()
    // A null response gives ret -1, and missing data or key leaves both pictures null.
    new.ret = response?.code ?: -1
    new.data = UserLogoUpdateResponse.Data()
    new.data.bigPic = response?.data?.imgUrl?.get("200200")
    // Both pictures get the same URL.
    new.data.smallPic = new.data.bigPic

    return new
}
