/*
 * Function object that builds a new QuestionFocusController on each call, bound to the title bar's
 * focus button.
 */
package com.tencent.news.qa.view.page

import android.content.Context
import com.tencent.news.qa.base.view.focus.QuestionFocusController

class FocusHandlerFactory(private val context: Context, private val titleBar: QATitleBar) : (() -> QuestionFocusController) {
    override fun invoke(): QuestionFocusController {
        return QuestionFocusController(context, null, titleBar.focusBtn, false)
    }
}
