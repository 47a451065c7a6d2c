package com.tencent.news.utils.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Shows the view's text in bold: a TextView gets the bold font (ViewUtils.setBoldFont), a
 * container passes it on to the text views it holds.
 */
fun showBoldFont(view: View?) {
    when (view) {
        is TextView -> ViewUtils.setBoldFont(view)
        is ViewGroup -> for (i in 0 until view.childCount) showBoldFont(view.getChildAt(i))
    }
}
