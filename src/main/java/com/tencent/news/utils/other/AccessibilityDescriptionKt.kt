package com.tencent.news.utils.other

import android.view.View

/**
 * Gives [this] view the text a screen reader reads for it (the action buttons describe their
 * state with it); a null view does nothing.
 */
fun View?.setAccessibilityDescription(description: CharSequence?) {
    val view = this ?: return
    view.contentDescription = description
}
