/*
 * A stateless ViewModel shared with widgets through the host, whose construction first checks for
 * a redirector.
 */
package com.tencent.news.arch.page

import androidx.lifecycle.ViewModel
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class StructPageViewModel : ViewModel() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(14449, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
