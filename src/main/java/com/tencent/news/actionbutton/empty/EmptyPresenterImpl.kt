/*
 * Presenter for the placeholder button that, on bind, keeps the bound view in childView whenever
 * that view is an EmptyButtonView.
 */
package com.tencent.news.actionbutton.empty

import android.content.Context
import com.tencent.news.actionbutton.AbstractButtonPresenter
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView

class EmptyPresenterImpl<Data : ButtonData>(
    context: Context
) : AbstractButtonPresenter<Data>(), EmptyPresenter<Data> {

    /**
     * Null until bind receives an EmptyButtonView; a bind with another view type leaves the
     * earlier value unchanged.
     */
    var childView: EmptyButtonView<Data>? = null

    override fun bind(listener: ButtonListener<Data>, buttonView: ButtonView<Data>) {
        super.bind(listener, buttonView)
        if (buttonView is EmptyButtonView<*>) {
            childView = buttonView as EmptyButtonView<Data>
        }
    }
}
