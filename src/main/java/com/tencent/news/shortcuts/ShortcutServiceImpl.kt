/*
 * Implements ShortcutService by handing every argument, callback included, to
 * ShortcutHelper.createPinnedShortcut, and @Service makes it available to the router's service
 * lookup.
 */
package com.tencent.news.shortcuts

import android.content.Context

import com.tencent.news.qnrouter.annotation.Service

import rx.functions.Action1

/**
 * ShortcutService的实现
 */
@Service
class ShortcutServiceImpl : ShortcutService {
    override fun addShortcut(context: Context,
                             pkgName: String,
                             defaultName: String,
                             iconUrl: String,
                             scheme: String,
                             extra: String,
                             callback: Action1<Boolean>) {
        // Nothing is checked here, so empty iconUrl, scheme or extra values reach the helper
        // exactly as given. Whether and when the callback fires is decided by the helper.
        ShortcutHelper.createPinnedShortcut(context,
            pkgName,
            defaultName,
            iconUrl,
            scheme,
            extra,
            callback)
    }
}
