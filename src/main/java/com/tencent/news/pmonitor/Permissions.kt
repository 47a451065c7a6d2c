package com.tencent.news.pmonitor

import androidx.annotation.StringDef

/**
 * The guarded permissions a module may be granted.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(Permissions.PERM_LOCATION, Permissions.PERM_CLIPBOARD)
annotation class Permissions {
    companion object {
        const val PERM_LOCATION = "perm_location"
        const val PERM_CLIPBOARD = "perm_clipboard"
    }
}
