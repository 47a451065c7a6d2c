/*
 * Operates the forward-to-friends button under vertical videos. bind fires the share-friends
 * exposure report. A click resets the button context's operator, then builds and initialises the
 * base class's share dialog and sets its state. updateFrom decides visibility from the item's
 * advert and share flags plus ShareUtils.canShare(), and attaches or detaches the view on the
 * action bar listener.
 */
package com.tencent.news.superbutton.operator.verticalvideo

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.ShareUtils
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.ButtonOperators
import com.tencent.news.superbutton.operator.ShareOperatorBase
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.tad.business.data.IStreamItem

class VerticalVideoForwardOperator(actionBar: ActionBarParams) : ShareOperatorBase(actionBar) {

    override fun bind(presenter: ButtonPresenter<ButtonData>, button: ButtonView<ButtonData>) {
        super.bind(presenter, button)

        SuperButtonReporter.reportShareFriends(presenter.rootView)
    }

    override fun onClick(view: View) {
        ButtonOperators.asOperator(buttonContext)?.reset()

        val dialog = buildShareDialog()
        dialog.initViews(context)

        dialog.updateState(3, false)
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)

        // For adverts, a stream item hides when it is not shareable, and an advert that is not an
        // IStreamItem always hides. Other items hide when sharing is disabled. A false canShare()
        // hides the button in every case. For example, a non-advert with sharing enabled while
        // canShare() is false gives hide = true, so it is detached.
        val hide = if (item?.isAdvert().isTrue()) {
            val streamItem = item as? IStreamItem
            if (streamItem != null) streamItem.shareable().isFalse() else true
        } else {
            item?.isDisableShare().isTrue()
        } || !ShareUtils.canShare()

        view?.apply {
            if (hide) actionBar.superButtonListener?.detachButton(this) else actionBar.superButtonListener?.attachButton(this)
        }
    }

    override fun getOpType() = 3
}
