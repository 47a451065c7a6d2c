/*
 * Channels that isCompactText accepts get D13 text with D6 line spacing, and all others get D14
 * with D4. Sizes are resolved to pixels through DimenUtils.
 */
package com.tencent.news.ui.listitem.type

import android.widget.TextView
import com.tencent.news.res.R
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

object TextLineStyles {
    @JvmStatic
    fun applyStyle(titleView: TextView?, channel: String) {
        val isClubChannel = isCompactText(channel)
        val textSize =
            if (isClubChannel) R.dimen.D13 else R.dimen.D14
        val lineSpace = if (isClubChannel) R.dimen.D6
        else R.dimen.D4
        ViewUtils.setTextSizePx(titleView, DimenUtils.getDimen(textSize))
        val lineSpacing = DimenUtils.getDimen(lineSpace)
        // The extra spacing is added in pixels with a multiplier of 1, and a null titleView is
        // skipped.
        titleView?.setLineSpacing(lineSpacing.toFloat(), 1F)
    }

    @JvmStatic
    fun isCompactText(channelId: String): Boolean {
        return ListItemUtils.isCustomSearchSubChannel(channelId)
    }
}
