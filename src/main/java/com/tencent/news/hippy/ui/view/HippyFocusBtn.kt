/*
 * Specialises the icon-font focus button for Hippy pages with its own layout and non-clickable
 * icons, and returns true from ignoreBgLayoutParams.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.news.focus.view.IconFontCustomFocusBtn
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds

class HippyFocusBtn(context: Context) : IconFontCustomFocusBtn(context) {
    override fun getLayout(): Int {
        return NewsListResourceIds.hippyFocusBtnLayout
    }

    override fun initView() {
        super.initView()
        // With both icons non-clickable, taps on them are not consumed by the icon views and reach
        // the enclosing button.
        findViewById<IconFontView>(ResIds.focusBtnIcon).setClickable(false)
        findViewById<IconFontView>(ResIds.focusBtnIconAlt).setClickable(false)
    }

    override fun ignoreBgLayoutParams(): Boolean {
        return true
    }
}
