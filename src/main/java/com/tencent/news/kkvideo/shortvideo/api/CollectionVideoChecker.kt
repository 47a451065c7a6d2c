/*
 * Reports whether a type string equals "collectionVideo"; null or any other value gives false,
 * unless a registered redirector answers first.
 */
package com.tencent.news.kkvideo.shortvideo.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object CollectionVideoChecker {

    @JvmStatic
    fun isCollectionVideo(type: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2401, 1.toShort())
        if (redirector != null) return redirector.redirect(
            1.toShort(),
            type
        ) as Boolean
        return "collectionVideo" == type
    }
}
