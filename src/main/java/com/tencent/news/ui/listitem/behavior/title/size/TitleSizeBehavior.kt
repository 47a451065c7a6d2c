package com.tencent.news.ui.listitem.behavior.title.size

import android.widget.TextView
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemHelper
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior

class TitleSizeBehavior : TitleStyleBehavior {
    override fun styleTextView(textView: TextView) {
        // The list's title text size (pixels) is converted with toInt(), so every list title
        // follows the global config.
        SkinHelper.setTextAppearanceRes(textView, ListItemHelper.getInstance().titleTextSize.toInt())
    }
}
