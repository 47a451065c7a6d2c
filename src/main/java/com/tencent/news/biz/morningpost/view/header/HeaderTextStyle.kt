/*
 * Returns one header text colour attribute for both states, so these overrides give no colour
 * change on focus.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.focus.behavior.text.FocusTextBase
import com.tencent.news.res.AttrRes2

class HeaderTextStyle : FocusTextBase() {
    override fun getNormalColor(): Int = AttrRes2.headerTextColor
    override fun getFocusedColor(): Int = AttrRes2.headerTextColor
}
