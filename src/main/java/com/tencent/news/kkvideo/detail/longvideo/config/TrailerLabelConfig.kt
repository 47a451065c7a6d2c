/*
 * Trailer-scene items get their own feature label; every other item falls back to the parent's
 * full-version rule.
 */
package com.tencent.news.kkvideo.detail.longvideo.config

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item

class TrailerLabelConfig : VideoLabelConfig() {

    override fun getFeatureLabel(item: Item): String {
        if (ItemClassifier.isTrailerScene(item)) {
            return "预告"
        }
        return super.getFeatureLabel(item)
    }
}
