/*
 * Action button used for WeChat sharing. After the base view setup it keeps the icon view as an
 * IconFontView, or null if it is another type, and sets the label text.
 */
package com.tencent.news.actionbar.weixinshare

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.iconfont.view.IconFontView

class WeiXinShareActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NumActionButton(context, attrs, defStyleAttr) {
    var icon: IconFontView? = null

    override fun initView() {
        super.initView()
        icon = iconView as? IconFontView
        val textView: TextView? = text
        if (textView != null) {
            textView.text = "微信"
        }
    }
}
