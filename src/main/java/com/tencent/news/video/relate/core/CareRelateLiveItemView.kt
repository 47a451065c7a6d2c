/*
 * Reuses RelateRecommendLiveView as it is, except that getLayoutId returns a different layout
 * resource.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.video.relate.RelateRecommendLiveView

class CareRelateLiveItemView(context: Context) : RelateRecommendLiveView(context) {
    override fun getLayoutId(): Int {
        return ShortVideoResIdsA.shortVideoIdA21
    }
}
