/*
 * ServiceRegistry that TvCategoryListParams carries, from which callers look up the
 * FilterDataService holding the current filter state.
 */
package com.tencent.news.longvideo.tvcategory.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.listitem.ServiceRegistry

class TvCategoryListViewModel : ServiceRegistry() {


    /**
     * Returns whatever FilterDataService is registered, or null when none is, so callers must
     * handle null.
     */
    fun getFilterService(): FilterDataService? {
        val redirector = PatchRedirectCenter.getRedirector(17155, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                this
            ) as FilterDataService?
        }
        return getService(
            FilterDataService::class.java,
        )
    }


    init {
        val redirector = PatchRedirectCenter.getRedirector(17155, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this
            )
        }
    }
}
