package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.focus.behavior.text.FocusTextBase
import com.tencent.news.res.AttrRes2

class HeaderTextStyle : FocusTextBase() {
    override val normalColor: Int get() = AttrRes2.headerTextColor
    /**
     * The focused colour matches the normal one, so focusing does not change the text colour.
     */
    override val focusedColor: Int get() = AttrRes2.headerTextColor
}
