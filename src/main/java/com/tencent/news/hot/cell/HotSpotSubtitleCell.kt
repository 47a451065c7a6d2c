/*
 * Quote-title behavior that takes the parent's chosen title text and strips its newlines, so the
 * subtitle shows as one continuous line.
 */
package com.tencent.news.hot.cell

import androidx.annotation.DimenRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

class HotSpotSubtitleCell(@DimenRes fontSizeRes: Int) : HotSpotQuoteTitleBehavior(fontSizeRes) {

    override fun chooseTitleText(title: String?, item: Item?): String {
        return StringUtil.replaceNewlines(super.chooseTitleText(title, item), "")
    }
}
