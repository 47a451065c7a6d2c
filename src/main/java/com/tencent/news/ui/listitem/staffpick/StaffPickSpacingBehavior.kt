/*
 * Divider behavior, built with 1, whose spacing is always zero, so staff-pick items sit flush.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import com.tencent.news.list.framework.behavior.MarginDividerBehavior

class StaffPickSpacingBehavior : MarginDividerBehavior(1) {
    override fun getSpacing(context: Context): Int {
        return 0
    }
}
