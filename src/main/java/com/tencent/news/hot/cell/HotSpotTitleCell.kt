/*
 * Title behavior that removes newlines from the parent's title text and, after the parent binds
 * the view, picks the font by a remote switch.
 */
package com.tencent.news.hot.cell

import android.widget.TextView
import androidx.annotation.DimenRes
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class HotSpotTitleCell(@DimenRes fontSizeRes: Int) : HotSpotTitleBehavior(fontSizeRes) {

    override fun chooseTitleText(title: String?, item: Item?): String {
        return StringUtil.replaceNewlines(super.chooseTitleText(title, item), "")
    }

    override fun bindTitleView(textView: TextView?, title: String?, item: Item?) {
        super.bindTitleView(textView, title, item)
        // When the remote switch is on, the typeface is cleared and the bold font applied;
        // otherwise the font service's typeface is applied and bold turned off.
        if (RemoteValues.isHotspotTemplete4UseNormalTypeface()) {
            textView?.typeface = null
            ViewUtils.setBoldFont(textView)
        } else {
            textView.applyFont()
            ViewUtils.setFontBold(textView, false)
        }
    }
}
