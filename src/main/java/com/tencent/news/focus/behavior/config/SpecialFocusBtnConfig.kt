package com.tencent.news.focus.behavior.config

import com.tencent.news.focus.behavior.bg.FocusBgStyleDefault
import com.tencent.news.focus.behavior.preicon.PreIconStyleOne
import com.tencent.news.focus.behavior.text.TextStyleOne

/**
 * Follow button of a special topic (the entry at the end of a news detail): the default
 * background with style-one text and icon.
 */
class SpecialFocusBtnConfig : FocusBehaviorConfig() {
    init {
        background = FocusBgStyleDefault()
        text = TextStyleOne()
        preIcon = PreIconStyleOne()
    }
}
