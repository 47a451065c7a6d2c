/*
 * TitleBarType1 variant that, after the base setup, takes its background from the
 * titleBarBackground attribute and hides the bottom line.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.view.titlebar.TitleBarType1

class AigcSettingTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TitleBarType1(context, attrs) {

    override fun init() {
        super.init()
        setTitleBarBackgroundColor(AttrRes2.titleBarBackground)
        hideBottomLine()
    }
}
