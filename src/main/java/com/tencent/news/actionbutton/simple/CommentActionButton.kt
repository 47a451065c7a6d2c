/*
 * A simple action button that, after the normal bind, reads SchemeTransParams from the hosting
 * Activity's intent extras under "scheme_transparam". When its "iscomment" value equals the string
 * "2", it passes FallbackTipsConflictChecker a runnable that replays a click on the bound view
 * through the bound listener.
 */
package com.tencent.news.actionbutton.simple

import android.app.Activity
import android.content.Context
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.submenu.widget.FallbackTipsConflictChecker

/**
 * 评论按钮
 */
open class CommentActionButton<Data : ButtonData>(
    context: Context) : SimpleActionButtonBase<Data>(context) {

    class CommentClickRunnable<Data : ButtonData>(private val clickListener: ButtonListener<Data>, private val holder: ButtonView<Data>) : Runnable {
        override fun run() {
            clickListener.onClick(holder.getView())
        }
    }

    override fun bind(binder: ButtonListener<Data>, holder: ButtonView<Data>) {
        super.bind(binder, holder)
        // 通过scheme参数iscomment=2打开页面时，自动触发一次点击
        val keyAndValue: Any = ((getContext() as? Activity)?.intent?.extras?.getSerializable("scheme_transparam") as? SchemeTransParams)
            ?.getKeyAndValue("iscomment") ?: 0
        // If the context is not an Activity, or any lookup step yields null, the fallback is the
        // Int 0, which never equals the String "2", so no click is scheduled.
        if (keyAndValue == "2") {
            FallbackTipsConflictChecker("", CommentClickRunnable(binder, holder))
                .startWithFallback()
        }
    }
}
