/*
 * Binds a title row as a time prefix followed by the item's title, with the time part coloured
 * attrGroup4Sub13 through a ForegroundColorSpan. formatTimestamp turns a string of seconds into
 * milliseconds, formats it with formatTag724TimeLine and appends a trailing space. A parsed value
 * of 0 yields an empty prefix instead. PlainTimeTitleAdapter reuses formatTimestamp but leaves out
 * the span.
 */
package com.tencent.news.biz.tag724.cell

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.adapter.TitleItemAdapter
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.text.StringUtil

open class TimeTitleAdapter : TitleItemAdapter() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(917, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun bindItemView(view: TextView, index: Int) {
        val redirector = PatchRedirectCenter.getRedirector(917, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view, index)
            return
        }
        val item = getItem(index) ?: return

        val time = formatTimestamp(item.timestamp)
        val title = item.title

        val ssb = SpannableStringBuilder()
        val timeSpan = SpannableString(time)
        // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly the time characters, trailing space included.
        // With an empty time the span has length 0 and colours nothing.
        timeSpan.setSpan(
            ForegroundColorSpan(
                SkinHelper.getContextColor(
                    view.context,
                    AttrRes2.attrGroup4Sub13
                )
            ), 0, timeSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.append(timeSpan)
        // The title is appended after the span, so it keeps the view's default colour.
        ssb.append(title)

        view.text = ssb
    }

    fun formatTimestamp(second: String): String {
        val redirector = PatchRedirectCenter.getRedirector(917, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, second) as String
        }
        val timestamp = StringUtil.parseSecondsToMillis(second)
        // A parsed value of 0 gives no prefix, so the row shows only the title. Any other value
        // becomes the formatted time plus one space, keeping it apart from the title.
        return if (timestamp != 0L) {
            "${DateFormatManager.getInstance().formatTag724TimeLine(timestamp)} "
        } else {
            ""
        }
    }

}
