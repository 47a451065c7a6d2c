/*
 * Assigns the light background, TextStyleTwo and PreIconStyleTwo to the three slots inherited from
 * FocusBehaviorConfig, during construction.
 */
package com.tencent.news.focus.behavior.config

import com.tencent.news.focus.behavior.bg.FocusBgStyleLight
import com.tencent.news.focus.behavior.preicon.PreIconStyleTwo
import com.tencent.news.focus.behavior.text.TextStyleTwo

class DefaultBehaviorConfig2 : FocusBehaviorConfig() {
    init {
        background = FocusBgStyleLight()
        text = TextStyleTwo()
        preIcon = PreIconStyleTwo()
    }
}
