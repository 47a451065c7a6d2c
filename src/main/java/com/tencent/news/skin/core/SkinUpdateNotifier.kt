/*
 * Re-applies the skin to every listener registered under a key whose context equals the given one.
 * It then drops those keys from SkinManager's viewListeners map and logs how many keys matched.
 */
@file:JvmName("SkinUpdateNotifier")

package com.tencent.news.skin.core

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.LogUtils

/**
 * 通知指定 Context 下所有 View 更新皮肤
 */
fun notifySkinUpdate(context: Context?) {
    val redirector = PatchRedirectCenter.getRedirector(37238, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), context)
        return
    }

    // count tallies matching keys, not the number of listeners under them.
    var count = 0
    val map = SkinManager.getInstance().viewListeners
    for (entry in map.entries) {
        val key = entry.key
        val list = entry.value
        // Contexts are compared with equals, so a null context matches keys whose context is null.
        if (key.context == context) {
            count++
            for (viewSkin in list) {
                viewSkin.applySkin()
            }
        }
    }
    // Only the entries for this context are cleared; other contexts keep their listeners.
    map.keys.removeAll { it.context == context }
    LogUtils.logInfo("skinUpdate", "notifySkinUpdate ${context?.javaClass?.simpleName}  count:${count}")
}
