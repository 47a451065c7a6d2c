/*
 * Operates the share button under vertical videos. bind fires the share exposure report. A click
 * resets the button context's operator and shows the base class's share dialog anchored at the
 * clicked view. Dismissing the dialog looks up the context info again and binds it onto that
 * operator.
 */
package com.tencent.news.superbutton.operator.verticalvideo

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.superbutton.factory.ButtonOperators
import com.tencent.news.superbutton.operator.ShareOperatorBase
import com.tencent.news.superbutton.operator.report.SuperButtonReporter

class VerticalVideoShareOperator(actionBar: ActionBarParams) : ShareOperatorBase(actionBar) {

    override fun bind(presenter: ButtonPresenter<ButtonData>, button: ButtonView<ButtonData>) {
        super.bind(presenter, button)

        SuperButtonReporter.reportShare(presenter.rootView)
    }

    override fun onClick(view: View) {
        ButtonOperators.asOperator(buttonContext)?.reset()

        val shareDialog = buildShareDialog()
        findContextInfoProvider(shareDialog)

        shareDialog.showAtView(context, 140, view)
    }

    override fun onDismiss() {
        // Context info is looked up afresh on every dismissal; nothing is bound when asOperator
        // returns null.
        val contextInfo = IContextInfoProvider.Helper.find(context)

        ButtonOperators.asOperator(buttonContext)?.apply {
            bindContextInfo(contextInfo)
        }
    }

    override fun getOpType() = 5
}
