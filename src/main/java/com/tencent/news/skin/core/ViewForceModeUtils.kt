/*
 * Reads the SkinTag stored under ResIdGroup.skinTagId on a view to tell whether the view forces
 * night or day mode. Anything that is not a View, or has no SkinTag there, counts as not forced.
 */
@file:JvmName("ViewForceModeUtils")

package com.tencent.news.skin.core

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.common_utils.ResIdGroup
import com.tencent.news.skin.view.SkinTag

/**
 * 判断 View 是否设置强制夜间模式
 */
fun isForceNightMode(view: Any?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(37221, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), view) as Boolean
    }

    // 从 view 的 tag 中获取 SkinTag，判断强制模式
    val skinTag = (view as? View)?.getTag(ResIdGroup.skinTagId) as? SkinTag
    // The == true check turns a missing tag into false rather than null.
    return skinTag?.forceNightMode() == true
}

/**
 * 判断 View 是否设置强制日间模式
 */
fun isForceDayMode(view: Any?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(37221, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(2.toShort(), view) as Boolean
    }

    // 从 view 的 tag 中获取 SkinTag，判断强制模式
    val skinTag = (view as? View)?.getTag(ResIdGroup.skinTagId) as? SkinTag
    return skinTag?.forceDayMode() == true
}
