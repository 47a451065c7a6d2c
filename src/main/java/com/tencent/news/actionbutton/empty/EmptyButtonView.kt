/*
 * Contract for a button view that can take extra child views inside it.
 */
package com.tencent.news.actionbutton.empty

import android.view.View
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonView

interface EmptyButtonView<Data : ButtonData> : ButtonView<Data> {

    fun addChildView(childView: View)
}
