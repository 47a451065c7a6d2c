/*
 * Groups what the adapter and each row model share: the TvCategoryListViewModel and a lambda that
 * yields the list title. Both properties are read-only and set from constructor arguments. Their
 * getters and the constructor defer to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.longvideo.tvcategory.list

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class TvCategoryListParams(
    viewModel: TvCategoryListViewModel,
    context: Context,
    titleProvider: () -> String,
) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17135, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this,
                viewModel,
                context,
                titleProvider
            )
        }
    }

    /**
     * Same view model instance for every row built with these params, so all rows reach one
     * service registry.
     */
    val viewModel: TvCategoryListViewModel = viewModel
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17135, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    2.toShort(),
                    this
                ) as TvCategoryListViewModel
            }
            return field
        }

    /**
     * Kept as a function and invoked only when TvCategoryListAdapter is constructed, which passes
     * the result to NewsListView.
     */
    val titleProvider: () -> String = titleProvider
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17135, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    4.toShort(),
                    this
                ) as () -> String
            }
            return field
        }


}
