package com.tencent.news.ui.listitem.behavior.title.size

import android.widget.TextView
import com.tencent.news.skin.SkinHelper2
import com.tencent.news.ui.listitem.ListItemHelper
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior

class TitleSizeBehavior : TitleStyleBehavior {
    override fun styleTextView(textView: TextView) {
        // The configured title appearance is converted with toInt() before use as a resource id,
        // so every list title follows the global config.
        SkinHelper2.setTextAppearanceRes(textView, ListItemHelper.getConfig().getTitleTextAppearance().toInt())
    }
}
