/*
 * Keeps a process-wide map from guide key to shown flag, empty at start, so a guide shows once per
 * process; a returned redirector supplies its own map.
 */
@file:JvmName("GuideShownCache")

package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

val shownFlags: MutableMap<String, Boolean> = LinkedHashMap()
    get() {
        val redirector = PatchRedirectCenter.getRedirector(2832, 1.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(1.toShort()) as MutableMap<String, Boolean>
        }
        return field
    }
