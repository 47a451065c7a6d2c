/*
 * Sends tip messages to Logger2 at info level under one tag.
 */
package com.tencent.news.live.biz.tips

import com.tencent.falco.base.libapi.log.Logger2

object LiveStartTipLog {
    fun log(text: String) {
        Logger2.info("LiveStartTipLogger", text)
    }
}
