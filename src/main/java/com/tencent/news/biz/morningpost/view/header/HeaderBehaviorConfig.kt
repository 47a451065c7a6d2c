/*
 * Configures the morning-post header's focus button with the header background, a hidden leading
 * icon and the header text colour.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.focus.behavior.preicon.FocusPreIconHidden

class HeaderBehaviorConfig : FocusBehaviorConfig() {
    init {
        background = HeaderBgBehavior()
        preIcon = FocusPreIconHidden()
        text = HeaderTextStyle()
    }
}
