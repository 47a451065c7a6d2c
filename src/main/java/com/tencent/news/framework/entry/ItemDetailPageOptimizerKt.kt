/*
 * Reads the forbidDetailPreload switch lazily, once per process, so later preference changes go
 * unseen.
 */
package com.tencent.news.framework.entry

import com.tencent.news.utils.SwitchPrefs

public val forbidDetailPreload: Boolean by lazy {
    SwitchPrefs.getBoolean("forbidDetailPreload", false)
}

public fun isDetailPreloadForbidden(): Boolean {
    return forbidDetailPreload
}
