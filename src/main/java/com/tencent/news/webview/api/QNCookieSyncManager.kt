/*
 * Pairs the system and X5 cookie sync managers so that one sync call reaches both; instances come
 * only from the two factory methods.
 */
package com.tencent.news.webview.api

import android.content.Context
import android.webkit.CookieSyncManager

class QNCookieSyncManager private constructor(
    var sysCookieMgr: CookieSyncManager,
    var x5CookieManager: com.tencent.smtt.sdk.CookieSyncManager
) {

    companion object {
        @JvmStatic
        fun createInstance(context: Context): QNCookieSyncManager {
            return QNCookieSyncManager(
                CookieSyncManager.createInstance(context),
                com.tencent.smtt.sdk.CookieSyncManager.createInstance(context)
            )
        }

        /**
         * On Android, the system getInstance throws unless createInstance ran first, so call
         * createInstance before this.
         */
        @JvmStatic
        fun getInstance(): QNCookieSyncManager {
            return QNCookieSyncManager(
                CookieSyncManager.getInstance(),
                com.tencent.smtt.sdk.CookieSyncManager.getInstance()
            )
        }
    }

    fun sync() {
        sysCookieMgr.sync()
        x5CookieManager.sync()
    }
}
