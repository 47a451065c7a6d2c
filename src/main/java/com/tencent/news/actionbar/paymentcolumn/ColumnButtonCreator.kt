/*
 * Builds the column action button for an action bar. createActionButton applies the given style
 * under the bottom_bar position, attaches a new ColumnButtonPresenter and returns the button.
 */
package com.tencent.news.actionbar.paymentcolumn

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.config.ActionButtonStyle

class ColumnButtonCreator : ActionButtonCreator {
    constructor(context: Context?, buttonPresenter: DataHolder<ActionBarModel>?, actionHandler: ActionBarHost?) : super(context, buttonPresenter, actionHandler)

    override fun createActionButton(buttonStyle: ActionButtonStyle, style: String): ActionButtonConfigView {
        actionButton.setConfig(buttonStyle, "bottom_bar")
        actionButton.setActionButtonPresenter(createPresenter())
        return actionButton
    }

    /**
     * Created once per creator, so repeated createActionButton calls reconfigure and return the
     * same button, each time with a new presenter bound to it.
     */
    private val actionButton by lazy { ColumnActionButton(context) }
    fun createPresenter(): ColumnButtonPresenter {
        return ColumnButtonPresenter(context, actionButton, buttonPresenter, actionHandler)
    }
}
