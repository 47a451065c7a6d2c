/*
 * Supplies GrowthItemFilter instances for the GrowthFilterFactory service. It builds an
 * H5DialogInsertHelper tied to the caller's fragment lifecycle and completion callback, unless
 * PatchRedirectCenter returns a redirector.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.H5DialogInsertHelper
import com.tencent.news.usergrowth.api.GrowthFilterFactory
import com.tencent.news.usergrowth.api.GrowthItemFilter
import com.trello.rxlifecycle.android.FragmentEvent

@Service
class H5DialogTaskFactoryImpl : GrowthFilterFactory {

    init {
        val redirector = PatchRedirectCenter.getRedirector(12322, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun createFilter(lifecycle: com.trello.rxlifecycle.LifecycleProvider<FragmentEvent>, onComplete: Runnable): GrowthItemFilter {
        val redirector = PatchRedirectCenter.getRedirector(12322, 2);
        if (redirector != null) {
            // A redirected result is cast to a non-null GrowthItemFilter, so a null answer throws
            // here.
            return redirector.redirect(2, this, lifecycle, onComplete) as GrowthItemFilter
        }
        // Each call makes a new helper, so no instance is cached or shared between callers.
        return H5DialogInsertHelper(lifecycle, onComplete)
    }

}
