/*
 * Comment button for this list. It reuses the common comment operator but opens the item's page in
 * comment mode and forbids the button while the item's comments are hidden. bind must run first so
 * presenter2 is made forbiddable. After that, each updateFrom re-reads the hide rule from the
 * current item.
 */
package com.tencent.news.biz.tag724.view

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.superbutton.operator.SuperButtonOperator

class CommentButtonOperator(listener: ActionBarParams) :
    com.tencent.news.superbutton.operator.common.CommentButtonOperator(listener) {
    override fun onClick(view: View) {
        // A click on a hidden-comment item is swallowed here, even if the forbidden state has not
        // been applied yet.
        if (SuperButtonOperator.shouldHideComment(item)) {
            return
        }
        // The remote switch picks which extra is set to 1: is_bottom_comment when enabled,
        // otherwise is_comment. page_style is set to 2 in both cases.
        val bottomComment = RDConfig.getSwitch("enable_anchor_bottom_comment", false)
        RouterFacade.requestForItemChannel(context, item, pageJumpType)
            .putInt(if (bottomComment) "is_bottom_comment" else "is_comment", 1)
            .putInt("page_style", 2)
            .start()
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        this.presenter2?.setForbidable(true)
    }

    override fun updateFrom(buttonData: ButtonData) {
        super.updateFrom(buttonData)
        setForbidden(SuperButtonOperator.shouldHideComment(item))
    }

    /**
     * Forwards the flag to presenter2 and does nothing while presenter2 is null.
     */
    fun setForbidden(isForbidden: Boolean) {
        if (isForbidden) {
            presenter2?.forbid(true)
        } else {
            presenter2?.forbid(false)
        }
    }
}
