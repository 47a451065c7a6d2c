/*
 * Declares an @Api contract that supplies debug text, which may be null.
 */
package com.tencent.news.ui.debug

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DebugTextProvider{
    fun getText(): CharSequence?
}
