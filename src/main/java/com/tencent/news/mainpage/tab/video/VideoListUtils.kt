/*
 * Checks whether a VideoListProvider holds any items, using getItemCount rather than hasItems.
 */
package com.tencent.news.mainpage.tab.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object VideoListUtils {

    @JvmStatic
    fun hasVideoItems(provider: VideoListProvider?): Boolean {
        // A redirector, when present, supplies the answer; otherwise a null provider or a count of
        // zero or less gives false.
        val redirector = PatchRedirectCenter.getRedirector(29002, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), provider) as Boolean
        }
        if (provider == null) {
            return false
        }
        if (provider.getItemCount() > 0) {
            return true
        }
        return false
    }
}
