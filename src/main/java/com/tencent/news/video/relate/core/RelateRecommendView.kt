/*
 * Exposes a related-recommendation view, its optional RelateItemData, whether it is shown, and
 * setData taking item, channel and scene type.
 */
package com.tencent.news.video.relate.core

import android.view.View
import com.tencent.news.model.pojo.Item

interface RelateRecommendView {
    fun relateData(): RelateItemData?
    val view: View
    val isShowRelateRecommendView: Boolean
    fun setData(item: Item, channel: String, sceneType: String?)
}
