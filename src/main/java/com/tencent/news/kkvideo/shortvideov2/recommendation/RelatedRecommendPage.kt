/*
 * Builds the event that opens the related-recommend second screen. It packs the channel, the item,
 * the related-recommend view item and the slide mode into its bundle.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SlideMode
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.model.pojo.Item

class RelatedRecommendPage(item: Item?, relateRecommendViewItem: Item?, channel: String?) :
    SubPageEventData(
        subPageType = "event_id_related_recommend", bundle = Bundle().apply {
            putString("com.tencent_news_detail_chlid", channel)
            /**
             * Stored as an ordinal, so the reader must map it back using SlideMode's declaration
             * order.
             */
            putInt("slide_mode", SlideMode.OVER.ordinal)   //二屏是否支持上下滑动
            putParcelable("com.tencent.news.detail", item)
            putParcelable("key_relate_recommend_view_item", relateRecommendViewItem)
        }
    )
