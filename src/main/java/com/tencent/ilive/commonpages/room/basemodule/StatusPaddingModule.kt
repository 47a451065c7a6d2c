/*
 * Sets the status padding view's top margin to the status bar height when the module is created,
 * and skips this when no context is given.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.news.utils.view.ViewUtils

open class StatusPaddingModule : BaseStatusPaddingModule() {
    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context ?: return

        val header = rootView?.findViewById<View>(LiveBaseIdsB.statusPaddingView)
        ViewUtils.setTopMargin(header, getStatusBarHeight(context))
    }
}
