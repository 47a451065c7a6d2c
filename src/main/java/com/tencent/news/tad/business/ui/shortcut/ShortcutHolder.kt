/*
 * Empty @Api interface for shortcut holders; it declares no members.
 */
package com.tencent.news.tad.business.ui.shortcut

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ShortcutHolder {


}
