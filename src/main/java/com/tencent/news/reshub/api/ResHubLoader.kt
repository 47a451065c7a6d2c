/*
 * Looks a resource up through resolveHub and tells the callback either success with the item or
 * failure with null. It then always asks the hub to update that key with no callback, so the
 * result of the refresh goes unreported.
 */
@file:JvmName("ResHubLoader")

package com.tencent.news.reshub.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.util.notifyLookupResult

/**
 * 快捷接口，用于快速加载资源
 */
fun loadResource(key: String, callback: LoadCallback?) {
    val redirector = PatchRedirectCenter.getRedirector(32810, 1);
    if (redirector != null) {
        redirector.redirect(1.toShort(),
                key, callback
        )
        return
    }

    val api = resolveHub()

    val item = api.loadResource(key)
    if (item == null) {
        callback?.notifyLookupResult(false, null)
    } else {
        callback?.notifyLookupResult(true, item)
    }

    api.updateResource(key, null)
}
