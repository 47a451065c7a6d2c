/*
 * When invoked, fills the banner column map from disk.
 */
package com.tencent.news.core.tads.detail

object AdArticleBannerPreloadAction : () -> Unit {
    override fun invoke() {
        AdArticleBannerController.adItemColumnMap.loadFromDisk()
    }
}
