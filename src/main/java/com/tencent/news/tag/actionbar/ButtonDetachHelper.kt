/*
 * Detaches an action button from its bar. A null button is ignored. A superButtonListener in the
 * params takes the button when one is present; otherwise the given default presenter, if any, is
 * hidden.
 */
package com.tencent.news.tag.actionbar

import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData

/**
 * Handles detaching action buttons from the container.
 */
object ButtonDetachHelper {

    fun detach(
        button: ButtonView<ButtonData>?,
        params: ActionBarParams,
        defaultPresenter: ButtonPresenter<ButtonData>?,
    ) {
        if (button == null) return

        val listener = params.superButtonListener
        if (listener != null) {
            listener.detachButton(button)
        } else {
            defaultPresenter?.hide()
        }
    }
}
