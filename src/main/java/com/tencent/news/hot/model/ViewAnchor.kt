/*
 * Adapts a plain View to HotDialogView. The height is the view's own. The maxHeight is the screen
 * Y of the view's vertical middle, or half the screen height when the view's screen Y is zero or
 * negative.
 */
package com.tencent.news.hot.model

import android.view.View
import com.tencent.news.ui.read24hours.hotdialog.HotDialogView
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils

class ViewAnchor(override val view: View) : HotDialogView {

    override val height: Int get() = view.height

    override val maxHeight: Int get() {
        val screenY = ViewUtils.getScreenY(view)
        return if (screenY <= 0) {
            ScreenUtils2.getScreenHeight() / 2
        } else screenY + view.height / 2
    }
}
