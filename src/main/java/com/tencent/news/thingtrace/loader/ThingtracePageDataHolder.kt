/*
 * Detail page holder built with fixed constructor values; after the base parses the intent,
 * setString153 stores a fixed label string.
 */
package com.tencent.news.thingtrace.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.qnchannel.api.setString153

class ThingtracePageDataHolder : DetailPageDataHolder(
    8,
    15,
    0,
    12,
    0,
    listOf(0),
) {
    override fun doParser(intent: Intent) {
        super.doParser(intent)
        this.setString153("追踪底层页")
    }
}
