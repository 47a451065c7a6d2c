/*
 * Finds the ViewIds.VIEW_44 child of a tip view and passes it to sendFocusEventDelayed; a null
 * view or a missing child does nothing.
 */
package com.tencent.news

import android.view.View
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.other.sendFocusEventDelayed

object TipViewHelper {

    fun hideTipView(tipView: View?) {
        tipView?.findViewById<View>(ViewIds.VIEW_44)?.let {
            sendFocusEventDelayed(it)
        }
    }

}
