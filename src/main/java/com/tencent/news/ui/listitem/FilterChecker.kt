/*
 * Accepts an item only if every registry in the manager supports it. It returns false at the first
 * registry whose isSupported result is false, and an empty registry list accepts any item.
 */
@file:JvmName("FilterChecker")

package com.tencent.news.ui.listitem

import com.tencent.news.extension.isFalse
import com.tencent.news.list.framework.ListItemRegistry
import com.tencent.news.model.pojo.Item

fun isItemAllowed(registerManager: ListItemRegistry, item: Item?): Boolean {
    registerManager.getItemRegistersList().forEach { registry ->
        if (registry.isSupported(item).isFalse()) {
            return false
        }
    }
    return true
}
