/*
 * A serializable wrapper for a related-item list that satisfies AdStore2 while holding no ads.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class RelatedRecommendList(
    val newslist: List<Item>?
) : Serializable, AdStore2 {
    // 本列表不带广告：写入不改变本字段
    private val adList: String? = ""

    override fun getAdList(): String? = adList

    /**
     * Both setters discard their input, so getAdList keeps returning the field's initial value.
     */
    override fun setAdList(adList: String?) {
    }

    override fun setAdHolder(holder: AdLoidHolder?) {
    }
}
