/*
 * Runnable that stores the target view's height as the title bar's animation height, then hides
 * the full title area.
 */
package com.tencent.news.qa.view.page

import android.view.View
import com.tencent.news.utils.view.ViewUtils

class PostLayoutRunnable(
    private val target: View,
    private val titleBar: QATitleBar,
) : Runnable {

    override fun run() {
        // The height is 0 until the view has been laid out, so this must run after layout.
        titleBar.animHeight = target.height
        ViewUtils.setVisibilityValue(titleBar.fullTitleArea, View.GONE)
        // The area stays hidden, but its alpha is reset to 1 so that a later reveal starts fully
        // opaque.
        ViewUtils.setAlphaValue(titleBar.fullTitleArea, 1f)
    }
}
