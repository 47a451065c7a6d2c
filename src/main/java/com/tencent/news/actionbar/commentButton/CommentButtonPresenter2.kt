/*
 * Forwards comment counts to the RightTopNumCommentButton it is bound to; until bind receives such
 * a view, setCommentNum does nothing. The button reads state when picking icon colors, and a value
 * of 1 selects the alternate palette.
 */
package com.tencent.news.actionbar.commentButton

import android.content.Context
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase

class CommentButtonPresenter2<Data : ButtonData> constructor(context: Context) :
    SimpleActionButtonBase<Data>(context) {
    private var button: RightTopNumCommentButton<Data>? = null

    // 0 当前态 1 全资讯态
    var state: Int = 0

    fun setCommentNum(count: Long) {
        button?.setCommentNum(count)
    }

    override fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>) {
        super.bind(listener, view)
        if (view is RightTopNumCommentButton<*>) {
            button = view as RightTopNumCommentButton<Data>
        }
    }
}
