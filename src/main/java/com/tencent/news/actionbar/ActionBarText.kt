/*
 * Exposes a primary and a secondary string for action bar text.
 */
package com.tencent.news.actionbar

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ActionBarText {
    val primaryText: String

    val secondaryText: String
}
