package com.tencent.news.web

/**
 * Offline-package rules of a web page that depend on its configured offline mode.
 */
object WebOfflineHelper {

    /**
     * Whether the page must load its offline package whole (mode "all"): it then takes the
     * package as it stands on the device instead of going through the resource hub's loader.
     */
    @JvmStatic
    fun isForceOffline(url: String?): Boolean {
        return WebOfflineMode.ALL == findOfflineModeByUrl(url)
    }
}
