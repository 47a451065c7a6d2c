/*
 * Supplies the fixed log text for a banner preload.
 */
package com.tencent.news.core.tads.detail

object AdArticleBannerPreloadLog : () -> String {
    override fun invoke(): String {
        return "preload"
    }
}
