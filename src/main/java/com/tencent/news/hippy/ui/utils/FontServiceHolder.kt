/*
 * Resets the text, span and paint font services, then clears the font cache, in one companion
 * call; the safe calls skip any service the router does not return.
 */
package com.tencent.news.hippy.ui.utils

import com.tencent.news.font.api.FontService
import com.tencent.news.font.api.service.FontSpanService
import com.tencent.news.font.api.service.PaintFontService
import com.tencent.news.font.api.service.TextFontService
import com.tencent.news.qnrouter.service.Services

class FontServiceHolder {

    companion object FontServiceInitializer {
        fun initServices() {
            Services.get(TextFontService::class.java)?.reset()
            Services.get(FontSpanService::class.java)?.reset()
            Services.get(PaintFontService::class.java)?.reset()
            Services.get(FontService::class.java)?.clearFontCache()
        }
    }
}
