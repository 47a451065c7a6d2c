package com.tencent.news.continueread

import android.view.View
import com.tencent.news.dialog.base.PopDialog

interface ReportableTipView : PopDialog {
    /**
     * Returns the view that exposure reports attach to.
     */
    fun getRootReportView(): View

    /**
     * Takes the tip away, with or without its exit animation.
     */
    fun hide(withAnimation: Boolean)
}
