/*
 * Opens the comment layer for a given view through the view model, with the page view model from a
 * ShowCommentLayer event.
 */
package com.tencent.news.qa.viewmodel

import android.view.View
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent

internal class ShowCommentLayerHandler(private val viewModel: QaDetailCellViewModel, private val intent: BaseModel) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.showCommentLayer((intent as QaPageEvent.ShowCommentLayer).pageViewModel, view)
    }
}
