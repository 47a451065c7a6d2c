/*
 * Records an external launch's source, news id and start extras, plus its data string as pending
 * source.
 */
@file:JvmName("ExternalReportKt")

package com.tencent.news.redirect.external

import android.content.Intent
import com.tencent.news.redirect.utils.NewsJumpParser
import com.tencent.news.startup.utils.StartFromManager

fun reportIntent(intent: Intent) {
    // Unknown sources fall back to "other".
    val from = NewsJumpParser.getJumpFrom(intent)
    StartFromManager.setStartFromInfo(
        from ?: "other",
        NewsJumpParser.getNewsIdFromIntent(intent),
        NewsJumpParser.getStartExtras(intent)
    )
    StartFromManager.setPendingFrom(intent.dataString)
}
