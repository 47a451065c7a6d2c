/*
 * Acts as a two-argument check on a float-widget config and a flag. It scans the config table,
 * where legal entries are handled as the inner comment says, and otherwise returns the negated
 * flag.
 */
package com.tencent.news.live.widget.floatwidget

import com.tencent.news.live.config.LiveFloatWidgetConfig

internal class FindConfigPredicate(private val controller: LiveRelateWidgetController) :
    Function2<LiveFloatWidgetConfig?, Boolean, Boolean> {
    override fun invoke(p1: LiveFloatWidgetConfig?, p2: Boolean): Boolean {
        if (p1 != null) {
            for (data in p1.configTable ?: emptyList()) {
                if (data.legal()) {
                    // a legal entry cannot be matched here and aborts the search
                    data.cms_id
                    throw NullPointerException()
                }
            }
        }
        // A null config or empty table comes straight here; for example, p2 false gives true.
        return !p2
    }

}
