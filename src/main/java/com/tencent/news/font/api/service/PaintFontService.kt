/*
 * FontService type whose implementations must also provide an init step.
 */
package com.tencent.news.font.api.service

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PaintFontService : FontService {
    fun init()
}
