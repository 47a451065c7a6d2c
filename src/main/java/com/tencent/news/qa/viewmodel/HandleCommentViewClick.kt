/*
 * Turns a view click into a share request on the cell view model, passing along the page view
 * model and the clicked view.
 */
package com.tencent.news.qa.viewmodel

import android.view.View

internal class HandleCommentViewClick(
    private val viewModel: QaDetailCellViewModel,
    private val pageViewModel: QaDetailPageViewModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.showShare(pageViewModel, view)
    }
}
