/*
 * Renders each title row as the formatted time prefix joined to the title in one plain string,
 * without the coloured span that the parent TimeTitleAdapter applies.
 */
package com.tencent.news.biz.tag724.cell

import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class PlainTimeTitleAdapter : TimeTitleAdapter() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(918, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun bindItemView(view: TextView, index: Int) {
        val redirector = PatchRedirectCenter.getRedirector(918, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view, index)
            return
        }
        // A null item leaves whatever text the view already had.
        val item = getItem(index) ?: return

        val time = formatTimestamp(item.timestamp)
        val title = item.title

        // No span is set here, so the time takes the view's own text colour.
        val ssb = time.plus(title)

        view.text = ssb
    }
}
