/*
 * Reports skin as disabled only when the context implements SkinEnabledProvider and its enableSkin
 * returns false.
 */
@file:JvmName("SkinEnabledChecker")

package com.tencent.news.skin.core

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 判断 Context 是否禁用换肤
 */
fun isSkinDisabled(context: Context?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(37205, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), context) as Boolean
    }

    // A null context, or one that is not a SkinEnabledProvider, yields false, so skinning stays
    // enabled.
    val application = context as? SkinEnabledProvider ?: return false
    return !application.enableSkin()
}
