/*
 * Applies horizontal notch padding to a view, letting views that implement NotchAdapter handle it
 * themselves and ignoring a null view; a redirector under id 37349 index 1 receives the three
 * arguments packed in one array.
 */
package com.tencent.news.utils.platform

import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object NotchPadding {
    @JvmStatic
  fun applyNotchPadding(target: View?, paddingLeft: Int, paddingRight: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37349, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), arrayOf<Any?>(target, paddingLeft, paddingRight))
            return
        }
        if (target == null) {
            return
        }
        if (target is NotchAdapter) {
            target.adaptNotch(paddingLeft, paddingRight)
        } else {
            // Top and bottom padding are overwritten with 0, not kept.
            target.setPadding(paddingLeft, 0, paddingRight, 0)
        }
    }
}
